/*
 * Shows the categories of a NewsObject passed in through the launching Intent as a two-column
 * grid, and opens CategorizedNews for the tapped category. onCreate must read the extra before
 * setupViews, because setupViews copies newsFeed.getCategories() into the list the adapter
 * displays. A missing extra leaves newsFeed null, and setupViews would then fail. The banner ad is
 * loaded last, once the layout exists.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.AdapterUtil.CategoriesAdapter;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestConfig;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListOfCategories extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {


    private RecyclerView categoriesView;
    private CategoriesAdapter categoryAdapter;
    private GridLayoutManager layoutManager;
    private ImageView backButton;
    private TextView titleText;
    private NewsObject newsFeed;
    /**
     * Backing list handed to the adapter, which reads positions from it; it is created once here,
     * so setupViews only appends to it.
     */
    private ArrayList<Object> categories = new ArrayList<>();


    /**
     * Wraps one Parcelable under the given key in an explicit Intent and starts the target
     * activity on top of this one.
     */
    private void launchActivity(Class activity, String key, Parcelable object) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, object);
        ListOfCategories.this.startActivity(intent);
    }

    private void readIntentExtras() {
        newsFeed = (NewsObject) getIntent().getParcelableExtra(AppConstants.ExtraKeys.objectKey);
    }

    private void setupAds() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        mAdView.loadAd(adRequest.build());
    }

    private void setupViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtils.getString(this, R.string.list_of_categories));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        AppDataStore sessionManager = new AppDataStore(this);
        // getCategories must return a non-null collection, or addAll throws before the grid is
        // built.
        categories.addAll(newsFeed.getCategories());
        // With two columns, five categories fill rows of 2, 2 and 1.
        int span = 2;
        layoutManager = new GridLayoutManager(this, span, GridLayoutManager.VERTICAL, false);
        categoriesView = (RecyclerView) findViewById(R.id.recycler_view_categories);
        categoriesView.setLayoutManager(layoutManager);
        categoryAdapter = new CategoriesAdapter(ListOfCategories.this, categories) {
            @Override
            public void onItemClicked(int position) {
                // Each category is cast to RequestConfig, so every entry in the list must be one.
                // The position indexes categories directly because the adapter was given that same
                // list unchanged.
                ListOfCategories.this.launchActivity(CategorizedNews.class, AppConstants.ExtraKeys.categoriesKey, (RequestConfig) categories.get(position));
            }
        };
        categoriesView.setAdapter(categoryAdapter);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other view falls through
        // with no action.
        if (v == backButton) {
            ListOfCategories.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_categories);
        readIntentExtras();
        setupViews();
        setupAds();
    }
}
