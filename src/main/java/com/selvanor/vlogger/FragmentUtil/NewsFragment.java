package com.selvanor.vlogger.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.ExclusiveInterview;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.AdapterUtil.MixedContentAdapter;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Stub;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * This is the fragment for a list of news, live streams or interviews
 * contains back button, menu button and toolbar title
 * using RecyclerView as item container with method trigger for On Item Click
 */
public class NewsFragment extends Fragment implements View.OnClickListener{
    /**
     * Read from the arguments. It selects which list of newsData is shown, the title, the empty
     * state and what a click opens.
     */
    private String objectType;
    //views
    private TextView titleView;
    private ImageView backButton, menuButton;

    //recycler view manager
    private GridLayoutManager layoutManager;
    //recycler view adapter
    private MixedContentAdapter adapter;
    //recyler view instance
    private RecyclerView recyclerView;
    // recyclerview items
    private ArrayList<Object> items = new ArrayList<>();
    // enclosing object
    private NewsObject newsData;

    //Method to create a new intent that will start another activity
    private void startActivityWithExtra(final Class activity, final String key, final Parcelable value){
        Intent nextScreen = new Intent(
                //use the activity property of this class
                getActivity(),
                activity
        );

        //add a value with the associated key
        nextScreen.putExtra(key,value);

        //call start activity using this intent
        startActivity(nextScreen);
    }

    //Method that will send two extras in a Screen change
    private void startActivityWithExtras(final Class activity, final String key, final Parcelable value, final String secondKey, final String secondValue){
        Intent nextScreen = new Intent(
            //use the activity property of this class
            getActivity(),
            activity
        );

        //add a value with the associated key
        nextScreen.putExtra(key,value);
        //add a second value with the associated key
        nextScreen.putExtra(secondKey,secondValue);

        //call start activity using this intent
        startActivity(nextScreen);
    }

    //return a new view for the fragment instance
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_news_fragment,null);
    }

    /**
     * Called after the views are created
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        //always call super() to run any default code
        super.onViewCreated(view, savedInstanceState);

        // Must run before setupViews, which reads objectType and newsData.
        readArguments();
        //get reference to views and setup listeners
        setupViews(view);

        //setup AdMOb
        setupAds(view);
    }

    /*
        SETUP METHODS
     */
    /**
     * Method that will attach advert for the fragment
     */
    private void setupAds(final View view) {
        // The layout must contain an AdView with id adView, or the cast and loadAd fail.
        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        adView.loadAd(adRequest.build());
    }

    /**
     * Method that will attach listener and style views
     */
    private void setupViews(final View view) {
        titleView = (TextView) view.findViewById(R.id.txt_menu);

        backButton = (ImageView) view.findViewById(R.id.image_back);
        backButton.setImageResource(R.drawable.back_icon);
        menuButton = (ImageView) view.findViewById(R.id.image_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.ic_menu);

        //initialize the presenter
        AppDataStore presenter = new AppDataStore(getActivity());

        // a recreated view starts from the arguments again
        items.clear();

        // objectType must be non-null. An unmatched type leaves the title unset and the list
        // empty, with no empty-state row.
        if (objectType.equalsIgnoreCase(AppConstants.ContentTypes.newsArticleType)) {
            titleView.setText(AppUtils.getString(getActivity(), R.string.list_of_news));
            // first the data is prepared
            for (int i = 0; i < newsData.getRelatedItems().size(); i++) {
                //Adding a stub object every 3 news
                if (i != 0 && i%3 == 0 && AppConstants.AdIds.adsActive) items.add(new Stub());
                NewsObject item = newsData.getRelatedItems().get(i);
                items.add(item);
            }
            // Stubs need i != 0, so items is empty only when the source list is empty.
            if(items.size() <= 0) {
                    addEmptyState(AppConstants.ContentTypes.newsArticleType);
            }
        } else if (objectType.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType)) {
            titleView.setText(AppUtils.getString(getActivity(), R.string.list_of_live));
            // first the data is prepared
            for (int i = 0; i < newsData.getLiveTvs().size(); i++) {
                //Adding a stub object every 3 news
                if (i != 0 && i%3 == 0 && AppConstants.AdIds.adsActive) items.add(new Stub());
                NewsObject item = newsData.getLiveTvs().get(i);
                items.add(item);
            }
            if(items.size() <= 0) {
                addEmptyState(AppConstants.ContentTypes.liveTvType);
            }

        } else if (objectType.equalsIgnoreCase(AppConstants.ContentTypes.interviewType)) {
            titleView.setText(AppUtils.getString(getActivity(), R.string.list_of_interview));
            // first the data is prepared
            for (int i = 0; i < newsData.getExclusiveVideos().size(); i++) {
                //Adding a stub object every 3 news
                if (i != 0 && i%3 == 0 && AppConstants.AdIds.adsActive) items.add(new Stub());
                NewsObject item = newsData.getExclusiveVideos().get(i);
                items.add(item);
            }
            if(items.size() <= 0) {
                addEmptyState(AppConstants.ContentTypes.interviewType);
            }
        }

        // initialize the recycler view
        layoutManager = new GridLayoutManager(getActivity(), 1, 1, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_news);
        recyclerView.setLayoutManager(layoutManager);

        // initialize the adapter
        adapter = new MixedContentAdapter(getActivity(), items) {
            @Override
            public void onItemClicked(int position) {
                if (objectType.equalsIgnoreCase(AppConstants.ContentTypes.newsArticleType)) {
                    // Assumes the clicked row holds a NewsObject. A Stub or KeyedLabel row would
                    // fail this cast.
                    NewsObject newsObject = (NewsObject) items.get(position);
                    startActivityWithExtra(ReadNews.class, AppConstants.ExtraKeys.newsKey, newsObject);
                } else if (objectType.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType)) {
                    startActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, (NewsObject) items.get(position), AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.liveTvType);
                } else if(objectType.equalsIgnoreCase(AppConstants.ContentTypes.interviewType)){
                    startActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, (NewsObject) items.get(position), AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.interviewType);
                }
            }

            @Override
            public void onDeleteClicked(int position) {

            }
        };

        //set the adapter to the recyclerview. Not the adapter class
        recyclerView.setAdapter(adapter);

        //set on click listener

        backButton.setOnClickListener(this);

        menuButton.setOnClickListener(this);
    }

    /**
     * Adds one KeyedLabel row with title, tagline and icon for the given type. Types that match
     * nothing add nothing.
     */
    private void addEmptyState(String contentType) {
        if (contentType.equalsIgnoreCase(AppConstants.ContentTypes.newsArticleType)) {
            items.add(new KeyedLabel(AppUtils.getString(getActivity(), R.string.no_news_title), AppUtils.getString(getActivity(),R.string.no_news_tagline), R.drawable.ic_no_news));
        } else if (contentType.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType)) {
            items.add(new KeyedLabel(AppUtils.getString(getActivity(), R.string.no_stream), AppUtils.getString(getActivity(),R.string.no_streaming_tagline), R.drawable.ic_no_video));
        } else if (contentType.equalsIgnoreCase(AppConstants.ContentTypes.interviewType)) {
            items.add(new KeyedLabel(AppUtils.getString(getActivity(), R.string.no_video), AppUtils.getString(getActivity(),R.string.no_video_tagline), R.drawable.ic_no_video));
        }
    }

    /**
     * Read the arguments passed to this fragment
     */
    private void readArguments() {
        // getArguments() must be non-null. A missing parcelable is replaced by an empty NewsObject
        // so later calls do not dereference null.
        newsData = getArguments().getParcelable(AppConstants.ExtraKeys.objectKey);
        objectType = getArguments().getString(AppConstants.ExtraKeys.objectTypeKey);
        if(newsData == null) {
            newsData = new NewsObject();
        }
        // Copies the requested type onto the data object itself.
        newsData.setObjectType(objectType);
    }

    //listen to on click events from the user interface
    @Override
    public void onClick(final View view) {
        //check if the clicked item was the menu button
        if(view == menuButton){
            // Only the menu button is handled. It needs BaseActivity.drawer to be set.
            BaseActivity.drawer.openDrawer(Gravity.LEFT);
        }
    }

}
