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
import android.widget.Toast;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.CategorizedNews;
import com.selvanor.vlogger.ActivityUtil.ExclusiveInterview;
import com.selvanor.vlogger.ActivityUtil.ListOfCategories;
import com.selvanor.vlogger.ActivityUtil.ListOfNews;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.ActivityUtil.Search;
import com.selvanor.vlogger.AdapterUtil.HomeSectionAdapter;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.Placeholder;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the fragment for the home
 * contains search button, menu button and toolbar title
 * shows the home sections in a RecyclerView with method trigger for On Item Click
 */
public class Home extends Fragment implements View.OnClickListener, Listener, Refreshable{

    //views
    private TextView titleView;
    private ImageView searchButton,menuButton;
    private RecyclerView recyclerView;

    private AppDataStore presenter;

    /**
     * Never reassigned, only cleared and refilled. Every change is followed by
     * adapter.notifyDataSetChanged so the adapter does not read a stale size.
     */
    private ArrayList<Object> items = new ArrayList<Object>();

    //recycler view manager
    private GridLayoutManager layoutManager;
    //recycler view adapter
    private HomeSectionAdapter adapter;

    /**
     * Static, so it is shared by every Home instance and outlives the fragment. It stays null
     * until a load succeeds with notifications enabled, and only that branch of onSuccess assigns
     * it.
     */
    public static NewsObject lastNews;
    private ArrayList<NewsObject> relatedItemsArray = new ArrayList<>();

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

    //Method to create a new intent that will start another activity
    //overloaded method to have two extras
    private void startActivityWithExtras(final Class activity, final String key, final Parcelable value, final String secondKey, final String secondValue){
        Intent nextScreen = new Intent(
            //use the activity property of this class
            getActivity(),
            activity
        );

        //add a value with the associated key
        nextScreen.putExtra(key,value);
        //add another extra
        nextScreen.putExtra(secondKey,secondValue);

        //call start activity using this intent
        startActivity(nextScreen);
    }

    //return a new view for the fragment instance
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //inflate the fragment with the main screen xml
        return inflater.inflate(R.layout.activity_home,null);
    }

    /**
     * Called after the views are created
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        //always call super() to run any default code
        super.onViewCreated(view, savedInstanceState);

        //get reference to views and setup listeners
        setupViews(view);
    }

    /*
        SETUP METHODS
     */

    /**
     * Method that will attach listener and style views
     */
    private void setupViews(View view) {

        //initialize the presenter
        presenter = new AppDataStore(getActivity());

        //init views
        titleView = (TextView) view.findViewById(R.id.txt_menu);
        //preset the title
        titleView.setText(AppUtils.getString(getActivity(), R.string.home));

        // The toolbar's image_share view is reused as the search button. onClick matches clicks
        // against this reference, so the field has to hold this exact view.
        searchButton = (ImageView) view.findViewById(R.id.image_share);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setImageResource(R.drawable.ic_search);
        menuButton = (ImageView) view.findViewById(R.id.image_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(R.drawable.ic_menu);
        // initialize the recycler view
        layoutManager = new GridLayoutManager(getActivity(),1,1,false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_home);
        recyclerView.setLayoutManager(layoutManager);
        // set to true if each adapter item have the same size
        recyclerView.setHasFixedSize(true);

        // initialize the adapter
        adapter = new HomeSectionAdapter(
                getActivity(),
                items,
                getFragmentManager()
        ){
            @Override
            public void onItemClick(int position) {
                // with notifications disabled the item comes from the related items of the first section
                if(!AppConstants.notificationsEnabled){
                    // With notifications disabled, every row in items is a section NewsObject.
                    // Position then indexes the related items of the first section, not the items
                    // list.
                    startActivityWithExtra(ReadNews.class, AppConstants.ExtraKeys.newsKey, ((NewsObject) items.get(0)).getRelatedItems().get(position));
                }else {
                    // With notifications enabled, the related news objects sit directly in items.
                    // Position counts the section rows and the Placeholder before them, so it can
                    // be used as is.
                    startActivityWithExtra(ReadNews.class, AppConstants.ExtraKeys.newsKey, (NewsObject) items.get(position));
                }
            }

            @Override
            public void onExclusiveMoreClick() {
                // go to ListOfNews with the first section if notifications are disabled
                if(!AppConstants.notificationsEnabled){
                    // lastNews is null if no load has succeeded with notifications enabled. In
                    // that case a null extra is passed to ListOfNews.
                    startActivityWithExtras(ListOfNews.class, AppConstants.ExtraKeys.objectKey, (NewsObject) items.get(0),AppConstants.ExtraKeys.objectTypeKey,AppConstants.ContentTypes.newsArticleType);
                }else {
                    // go to ListOfNews with the last loaded news if notifications are enabled
                    startActivityWithExtras(ListOfNews.class, AppConstants.ExtraKeys.objectKey, lastNews, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.newsArticleType);
                }
            }

            @Override
            public void onCategoryClick(int position) {
                // Position indexes the categories of whatever section is first in items. Every
                // section comes from the same response, so any first section can be used.
                startActivityWithExtra(CategorizedNews.class, AppConstants.ExtraKeys.categoriesKey, ((NewsObject) items.get(0)).getCategories().get(position));

            }

            @Override
            public void onCategoryMoreClick() {
                startActivityWithExtra(ListOfCategories.class, AppConstants.ExtraKeys.objectKey, (NewsObject) items.get(0));
            }

            @Override
            public void onInterviewItemClick(int position) {
                // go to ExclusiveInterview with an Object and an ObjectType of interview
                startActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, ((NewsObject) items.get(0)).getExclusiveVideos().get(position), AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.interviewType);
            }

            @Override
            public void onInterviewMoreClick() {
                startActivityWithExtras(ListOfNews.class, AppConstants.ExtraKeys.objectKey, (NewsObject) items.get(0), AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.interviewType);
            }

            @Override
            public void onAnchorItemClick(int position) {
                startActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, ((NewsObject) items.get(0)).getLiveTvs().get(position), AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.liveTvType);
            }

            @Override
            public void onAnchorMoreClick() {
                startActivityWithExtras(ListOfNews.class, AppConstants.ExtraKeys.objectKey, (NewsObject) items.get(0), AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.liveTvType);
            }

            @Override
            public void onNoInternetClick() {
                // Retry row shown by refresh(): reissues the same home request.
                loadHome();
            }
        };

        //set the adapter to the recyclerview. Not the adapter class
        recyclerView.setAdapter(adapter);

        // Runs only after the adapter is assigned, because onSuccess, onFailure and refresh all
        // call adapter.notifyDataSetChanged.
        loadHome();


        //listen for clicked events
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    /*
    REQUEST BUILDER METHODS
    */
    private String buildRequestJson(){
        //build an simple json object
        JSONObject jData = new JSONObject();

        try {
            // On a fresh object accumulate acts like put, so the body is {"functionality":"home"}.
            jData.accumulate("functionality", "home");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jData.toString();

        AppUtils.logMessage("JSON",data);

        return data;
    }

    // this method is invoked on setup and when the user retries after a failed connection
    private void loadHome(){
        //build the request info
        RequestInfo info = new RequestInfo(
                AppConstants.ScreenType.HOME, //code for the request to home screen
                buildRequestJson(), //send simple data as json
                this, //result callback
                this //refresh callback for the screen
        );

        //ask the presenter to get the homes news
        presenter.sendRequest(info);
    }

        /*
        USER ACTIONS METHODS
        */

    //Method that is called when the home request returns data
    @Override
    public void onSuccess(final Object data) {

        //if there is data then load the news
        if(data !=null){
            // Cleared only when data is non-null. A null result leaves the previous rows on screen
            // and skips the notify.
            items.clear();

            //parse as news
            NewsObject news = (NewsObject)data;

            //log the section sizes
            AppUtils.logMessage("Data", "Sticky Size : " + news.getStickyPosts().size() +
                    " Category Size : " + news.getCategories().size() + " Recent Post : " + news.getRelatedItems().size()
                    + " Video : " + news.getExclusiveVideos().size() + " Live Tv : " + news.getLiveTvs().size());

            // The order of these checks is the on-screen order: featured, then categories, then
            // either Placeholder plus related news, or articles, videos and live TV. An empty list
            // drops its section entirely.
            if(news.getStickyPosts().size() > 0){
                NewsObject  featuredSection = new NewsObject(news);
                featuredSection.setHomeElement(AppConstants.FeatureType.FEATURE);
                items.add(featuredSection);
            }
            // if this section does not exist as of being null or no items
            // don't add it.
            if(news.getCategories().size() > 0){
                NewsObject categorySection = new NewsObject(news);
                categorySection.setHomeElement(AppConstants.FeatureType.CATEGORY);
                items.add(categorySection);
            }
            // if notifications are enabled, add at most 5 related items
            if (AppConstants.notificationsEnabled) {
                if(news.getRelatedItems().size() > 0){
                    // The Placeholder row comes right before the related news objects. It shifts
                    // their positions by one, which onItemClick relies on.
                    items.add(new Placeholder());
                    NewsObject relatedSection = new NewsObject(news);
                    relatedSection.setHomeElement(AppConstants.FeatureType.SECOND_HOME_TEMPLATE);
                    int sizet = 0;
                    if (relatedSection.getRelatedItems().size() > 0 && relatedSection.getRelatedItems().size() <= 5) {
                        sizet = relatedSection.getRelatedItems().size();
                    } else if (relatedSection.getRelatedItems().size() > 5) {
                        // This always equals 5. For example, 8 related items gives 8 - (8 - 3) =
                        // 5, so at most five are shown.
                        sizet = relatedSection.getRelatedItems().size() - (relatedSection.getRelatedItems().size() - 5);
                    }
                    for (int i = 0; i < sizet; i++) {
                        items.add(relatedSection.getRelatedItems().get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                lastNews = news;
            } else {
                // if notifications are disabled and related items exist
                // add them to a section called articles
                if(news.getRelatedItems().size() > 0){
                    NewsObject relatedSection = new NewsObject(news);
                    relatedSection.setHomeElement(AppConstants.FeatureType.ARTICLES);
                    items.add(relatedSection);
                }
                if(news.getExclusiveVideos().size() > 0){
                    NewsObject videoSection = new NewsObject(news);
                    videoSection.setHomeElement(AppConstants.FeatureType.EXCLUSIVE_VIDEO);
                    items.add(videoSection);
                }
                if(news.getLiveTvs().size() > 0){
                    NewsObject liveTvSection = new NewsObject(news);
                    liveTvSection.setHomeElement(AppConstants.FeatureType.LIVE_TV);
                    items.add(liveTvSection);
                }
                adapter.notifyDataSetChanged();
            }
            //NOTE : it's ok to call notifyDatasetChanged with every item add, but it's better to call it when everything
            // is collected to save screen refresh and resources
        }
    }

    //home screen load handler
    @Override
    public void onFailure(final String errorMessage) {
        //remove items
        items.clear();
        // Leaves the list empty rather than adding a retry row. Only refresh() adds the
        // no-internet Pair.
        adapter.notifyDataSetChanged();
        //show the message to the user
        AppUtils.showToast(getActivity(), errorMessage, Toast.LENGTH_LONG);
    }

    //method implementation for the refreshable interface
    @Override
    public void refresh() {
        //insert the no connection title and no connection message
        items.clear();
        // This single Pair row is what the adapter shows as the no-connection state, and tapping
        // it calls onNoInternetClick.
        items.add(new Pair(AppUtils.getString(getActivity(), R.string.no_internet),AppUtils.getString(getActivity(), R.string.no_internet_description)));

        //notify the adapter
        adapter.notifyDataSetChanged();
    }

    //listen to on click events from the user interface
    @Override
    public void onClick(final View view) {
        //check if the clicked item was the search button
        if(view == searchButton){
            Intent nextScreen = new Intent(getActivity(), Search.class);
            //call start activity using next screen intent
            startActivity(nextScreen);
        }
        if(view == menuButton){
            // Dereferences the static drawer of BaseActivity, so it must be set before the menu
            // button is tapped.
            BaseActivity.drawer.openDrawer(Gravity.LEFT);

        }
    }

    //toString method
    @Override
    public String toString() {
        // Prints the whole items list, including every section and news object.
        return "Home{objectArrayList=" + items + "}";
    }
}
