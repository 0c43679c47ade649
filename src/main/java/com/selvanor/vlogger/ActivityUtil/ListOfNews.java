/*
 * Displays one of three lists held by a NewsObject, chosen by a type string from the launching
 * Intent: related news articles, live TV items or exclusive videos. readIntentExtras stores that
 * type on the object. setupViews copies the matching list into items, with Stub ad slots between
 * entries, or adds a single empty-state KeyedLabel when the list is empty. Taps are routed by the
 * same type: articles open ReadNews, and the other two open ExclusiveInterview with the type
 * passed along. onCreate calls these steps in order because each reads fields the previous one
 * set.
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

import com.selvanor.vlogger.AdapterUtil.MixedContentAdapter;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Stub;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListOfNews extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView newsRecycler;
    private MixedContentAdapter newsAdapter;
    private GridLayoutManager layoutManager;
    private ImageView backButton;
    private TextView titleText;
    private NewsObject newsFeed;
    /**
     * Mixed list shared with the adapter. It holds NewsObject entries and Stub ad slots, or one
     * KeyedLabel when the chosen source list is empty.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Compared case-insensitively with the three ContentTypes constants. It must be present, since
     * setupViews calls equalsIgnoreCase on it. A value matching none of the three leaves items
     * empty, with no placeholder and no title set.
     */
    private String listType;

    private void launchActivity(Class activity, String key, Parcelable object) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, object);
        ListOfNews.this.startActivity(intent);
    }

    /**
     * Like launchActivity, but adds a second, String extra; the click handler uses it to tell
     * ExclusiveInterview whether it gets a live TV item or an interview.
     */
    private void launchActivityWithExtras(Class activity, String key, Parcelable object, String key2, String object2) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, object);
        intent.putExtra(key2, object2);
        ListOfNews.this.startActivity(intent);
    }

    private void readIntentExtras() {
        newsFeed = getIntent().getParcelableExtra(AppConstants.ExtraKeys.objectKey);
        listType = getIntent().getStringExtra(AppConstants.ExtraKeys.objectTypeKey);
        // A missing object extra is replaced by a fresh NewsObject, so the type can still be
        // stored and setupViews has an object to read.
        if (newsFeed == null) newsFeed = new NewsObject();
        newsFeed.setObjectType(listType);
    }

    private void setupAds() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        mAdView.loadAd(adRequest.build());
    }

    private void setupViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        AppDataStore sessionManager = new AppDataStore(this);
        // Every third entry is preceded by an ad placeholder when ads are active
        if (listType.equalsIgnoreCase(AppConstants.ContentTypes.newsArticleType)) {
            titleText.setText(AppUtils.getString(this, R.string.list_of_news));
            for (int index = 0; index < newsFeed.getRelatedItems().size(); index++) {
                // Worked case with ads active and seven source entries: Stubs go before indices 3
                // and 6, giving 0,1,2,Stub,3,4,5,Stub,6, which is nine items. No Stub comes before
                // index 0 or after the last entry.
                if (index != 0 && index % 3 == 0 && AppConstants.AdIds.adsActive) {
                    items.add(new Stub());
                }
                NewsObject object = newsFeed.getRelatedItems().get(index);
                items.add(object);
            }
            // This can only be true when the source list was empty, because each source entry adds
            // at least one item.
            if (items.size() < 1)
                addEmptyState(listType);
        } else if (listType.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType)) {
            titleText.setText(AppUtils.getString(this, R.string.list_of_live));
            for (int index = 0; index < newsFeed.getLiveTvs().size(); index++) {
                if (index != 0 && index % 3 == 0 && AppConstants.AdIds.adsActive) {
                    items.add(new Stub());
                }
                NewsObject object = newsFeed.getLiveTvs().get(index);
                items.add(object);
            }
            if (items.size() < 1)
                addEmptyState(listType);
        } else if (listType.equalsIgnoreCase(AppConstants.ContentTypes.interviewType)) {
            titleText.setText(AppUtils.getString(this, R.string.list_of_interview));
            for (int index = 0; index < newsFeed.getExclusiveVideos().size(); index++) {
                if (index != 0 && index % 3 == 0 && AppConstants.AdIds.adsActive) {
                    items.add(new Stub());
                }
                NewsObject object = newsFeed.getExclusiveVideos().get(index);
                items.add(object);
            }
            if (items.size() < 1)
                addEmptyState(listType);
        }

        // A span count of 1 gives a single vertical column, so ad slots and entries alternate in
        // one list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        newsRecycler = (RecyclerView) findViewById(R.id.recycler_view_news);
        newsRecycler.setLayoutManager(layoutManager);
        newsAdapter = new MixedContentAdapter(ListOfNews.this, items) {
            @Override
            public void onItemClicked(int position) {
                if (listType.equalsIgnoreCase(AppConstants.ContentTypes.newsArticleType)) {
                    // Position indexes items, which includes Stub entries. The cast succeeds only
                    // when the clicked row is a NewsObject; a Stub or the empty-state KeyedLabel
                    // there would throw ClassCastException.
                    NewsObject article = (NewsObject) items.get(position);
                    ListOfNews.this.launchActivity(ReadNews.class, AppConstants.ExtraKeys.newsKey, article);
                } else if (listType.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType)) {
                    NewsObject object = (NewsObject) items.get(position);
                    // Live TV and interview items both open ExclusiveInterview, and the second
                    // extra is what tells them apart there.
                    ListOfNews.this.launchActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, object, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.liveTvType);

                } else if (listType.equalsIgnoreCase(AppConstants.ContentTypes.interviewType)) {
                    NewsObject object = (NewsObject) items.get(position);
                    ListOfNews.this.launchActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, object, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.interviewType);

                }
            }

            @Override
            public void onDeleteClicked(int position) {

            }
        };
        newsRecycler.setAdapter(newsAdapter);
        backButton.setOnClickListener(this);
    }

    /**
     * Adds the placeholder matching the type. Live TV and interviews share the same drawable but
     * use different title and tagline strings; an unknown type adds nothing.
     */
    private void addEmptyState(String type) {

        if (type.equalsIgnoreCase(AppConstants.ContentTypes.newsArticleType))
            items.add(new KeyedLabel(AppUtils.getString(this, R.string.no_news_title), AppUtils.getString(this, R.string.no_news_tagline), R.drawable.ic_no_news));
        else if (type.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType))
            items.add(new KeyedLabel(AppUtils.getString(this, R.string.no_stream), AppUtils.getString(this, R.string.no_streaming_tagline), R.drawable.ic_no_video));
        else if (type.equalsIgnoreCase(AppConstants.ContentTypes.interviewType))
            items.add(new KeyedLabel(AppUtils.getString(this, R.string.no_video), AppUtils.getString(this, R.string.no_video_tagline), R.drawable.ic_no_video));

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            ListOfNews.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_news);
        readIntentExtras();
        setupViews();
        setupAds();
    }
}
