/*
 * Lists the news of one category, which arrives in the intent as a RequestConfig. setupViews
 * builds a single-column list over items, then loadCategories sends a CATEGORY_NEWS request whose
 * JSON carries the category id, with this activity as both listener and refreshable. The callbacks
 * replace items wholesale and then notify the adapter: related news on success, one KeyedLabel
 * placeholder when the result is empty or the request fails, or one no-internet Pair on refresh.
 * readCategory must run before setupViews, which reads the category's name and id.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.AdapterUtil.NewsAdapter;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.RequestConfig;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CategorizedNews extends AppCompatActivity implements View.OnClickListener, Listener, Refreshable {

    private RequestConfig category;
    private GridLayoutManager layoutManager;
    private RecyclerView categoriesView;
    private NewsAdapter categoriesAdapter;
    /**
     * Handed to categoriesAdapter at construction; the callbacks change it in place and then call
     * notifyDataSetChanged. It mixes NewsObject rows with KeyedLabel or Pair placeholders.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private AppDataStore dataManager;
    private ImageView backButton;
    private TextView titleText;

    private void openActivity(Class destination, String key, Parcelable value)
    {
        Intent intent = new Intent(CategorizedNews.this, destination);

        intent.putExtra(key, value);
        startActivity(intent);
    }

    private void readCategory()
    {
        category = getIntent().getParcelableExtra(AppConstants.ExtraKeys.categoriesKey);
    }

    private void setupAds()
    {
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        AdRequest request = builder.build();
        adView.loadAd(request);
    }

    private void setupViews()
    {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(category.getName());

        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        dataManager = new AppDataStore(CategorizedNews.this);

        // Span count 1 with orientation 1 (vertical) and no reversal gives a plain single-column
        // vertical list.
        layoutManager = new GridLayoutManager(CategorizedNews.this, 1, 1, false);
        categoriesView = (RecyclerView) findViewById(R.id.recycler_view_categories);
        categoriesView.setLayoutManager(layoutManager);

        // Tapping a row opens ReadNews with that row's NewsObject under newsKey; the retry hook
        // reruns the same request.
        categoriesAdapter = new NewsAdapter(CategorizedNews.this, items)
        {
            @Override
            public void onItemClicked(int position) {
                openActivity(ReadNews.class, AppConstants.ExtraKeys.newsKey, (NewsObject)items.get(position));
            }

            @Override
            public void onRetryClicked() {
                loadCategories();
            }
        };

        categoriesView.setAdapter(categoriesAdapter);

        // dataManager is created above, before this first request needs it.
        loadCategories();
        backButton.setOnClickListener(this);
    }

    private void loadCategories()
    {
        RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.CATEGORY_NEWS, buildRequestJson(), this, this);
        dataManager.sendRequest(requestInfo);
    }

    @Override
    public void onSuccess(Object object) {
        // A null result leaves the current rows untouched. Otherwise the list is cleared and
        // refilled with the related items in order, so three related items give three rows and
        // zero give one no-news KeyedLabel.
        if(object != null)
        {
            NewsObject newsObject = (NewsObject) object;
            items.clear();

            if(newsObject.getRelatedItems().size() > 0)
            {
                for(int i = 0; i < newsObject.getRelatedItems().size(); i++)
                {
                    NewsObject related = newsObject.getRelatedItems().get(i);
                    items.add(related);
                }
            }

            else
            {
                items.add(new KeyedLabel(AppUtils.getString(CategorizedNews.this, R.string.no_news_title),
                        AppUtils.getString(CategorizedNews.this, R.string.no_news_tagline), R.drawable.ic_no_news));
            }

            categoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The failure message is not shown; the list is replaced by the same no-news placeholder used
     * for an empty result.
     */
    @Override
    public void onFailure(String message) {
        items.clear();
        items.add(new KeyedLabel(AppUtils.getString(CategorizedNews.this, R.string.no_news_title),
                AppUtils.getString(CategorizedNews.this, R.string.no_news_tagline), R.drawable.ic_no_news));

        categoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with a single Pair row carrying the no-internet title and description.
     */
    @Override
    public void refresh() {
        items.clear();
        items.add(new Pair(AppUtils.getString(CategorizedNews.this, R.string.no_internet),
                AppUtils.getString(CategorizedNews.this, R.string.no_internet_description)));

        categoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a body with one category_id field. On a fresh object accumulate acts like put, so a
     * numeric id of 12 gives {"category_id":12}. If it throws, the trace is printed and the empty
     * object {} is still logged and returned.
     */
    public String buildRequestJson()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.accumulate("category_id", category.getId());
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        AppUtils.logMessage("JSON", jsonString);
        return jsonString;
    }

    @Override
    public void onClick(View v) {
        if(v == backButton)
        {
            finish();
        }
    }

    /**
     * Order: the category is read first, then the views and first request are set up, then the
     * banner ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorized_news);
        readCategory();
        setupViews();
        setupAds();
    }
}
