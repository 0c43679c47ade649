/*
 * Lists the user's favourite articles and lets the user open or remove them. initViews builds the
 * adapter over favouriteItems, a mixed list of NewsObject rows and placeholder rows (KeyedLabel
 * for no favourites, Pair for no internet). When online it fills the list from a FAVOURITES
 * request; when offline it fills it from the local store through fetchItems. Server replies arrive
 * in onSuccess or onFailure, which append items or fall back to the placeholder. Deleting removes
 * the row at once, sends DELETE_FAVOURITES only when online, and also deletes the local copy.
 */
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
import com.selvanor.vlogger.ActivityUtil.ExclusiveInterview;
import com.selvanor.vlogger.ActivityUtil.Profile;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.AdapterUtil.MixedContentAdapter;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.Pair;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.RequestSpec;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteFragment extends Fragment implements View.OnClickListener, Listener, Refreshable {

    // Ui references
    private ImageView menuImage;
    private TextView textMenu;
    private RecyclerView recyclerView;
    private ImageView profileImage;

    // data
    private ArrayList<Object> favouriteItems;
    private GridLayoutManager gridLayoutManager;
    private MixedContentAdapter newsAdapter;
    private SharedPrefObject userInfo;
    private AppDataStore apiClient;

    public FavouriteFragment() {
        // The list is created once here and never reassigned, so the adapter built in initViews
        // and all the callbacks share one instance.
        favouriteItems = new ArrayList<>();
    }

    private void startActivityWithParcel(Class paramClass, String key, Parcelable parcelable) {
        Intent intent = new Intent(getActivity(), paramClass);
        intent.putExtra(key, parcelable);
        startActivity(intent);
    }

    private void startActivityWithExtras(Class paramClass, String key, Parcelable parcelable, String key2, String value) {
        Intent intent = new Intent(getActivity(), paramClass);
        intent.putExtra(key, parcelable);
        intent.putExtra(key2, value);
        startActivity(intent);
    }

    /**
     * With delete false, the whole favourites list is fetched and postId is ignored; with delete
     * true, the server is asked to remove postId. Both pass this fragment, which is both Listener
     * and Refreshable, as the last two arguments.
     */
    private void updateFavourite(boolean delete, String postId) {
        if (!delete) {
            RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.FAVOURITES, buildFetchJson(), this, this);
            apiClient.sendRequest(requestInfo);
        }
        else {
            RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.DELETE_FAVOURITES, buildDeleteJson(postId), this, this);
            apiClient.sendRequest(requestInfo);
        }
    }

    /**
     * Loads a banner into the layout's adView; onViewCreated calls it after initViews.
     */
    private void setupAdView(View view) {
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        mAdView.loadAd(adRequest.build());
    }

    /**
     * Creates apiClient and caches userInfo, which buildDeleteJson later reads.
     */
    private void initViews(View view) {

        textMenu = (TextView) view.findViewById(R.id.txt_menu);
        textMenu.setText(AppUtils.getString(getActivity(), R.string.favourite));

        profileImage = (ImageView) view.findViewById(R.id.image_share);
        profileImage.setVisibility(View.VISIBLE);
        profileImage.setImageResource(R.drawable.ic_profile);

        menuImage = (ImageView) view.findViewById(R.id.image_menu);
        menuImage.setVisibility(View.VISIBLE);

        menuImage.setImageResource(R.drawable.ic_menu);
        apiClient = new AppDataStore(getActivity());
        userInfo = apiClient.loadSettings(new FlagOptions(true));

        gridLayoutManager = new GridLayoutManager(getActivity(), 1, gridLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_favourite);
        recyclerView.setLayoutManager(gridLayoutManager);

        newsAdapter = new MixedContentAdapter(getActivity(), favouriteItems, true) {
            @Override
            public void onDeleteClicked(int position) {
                // The row at position is cast to NewsObject, so this handler depends on being
                // raised only for news rows.
                NewsObject news = (NewsObject) favouriteItems.get(position);
                // The server delete is skipped when offline, but the row and the local copy are
                // removed either way.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    updateFavourite(true, news.getNewsId());
                }
                favouriteItems.remove(position);
                // When the last favourite is removed, a placeholder row takes its place so the
                // list does not render empty.
                if (favouriteItems.size() <= 0) {
                    favouriteItems.add(new KeyedLabel(AppUtils.getString(getActivity(), R.string.no_favourite_title), AppUtils.getString(getActivity(), R.string.no_favourite_tagline),
                                R.drawable.ic_no_news));
                }
                newsAdapter.notifyDataSetChanged();
                // The removed item is also deleted from the local store that the offline path
                // below reads.
                RequestSpec requestSpec = new RequestSpec();
                requestSpec.setPayload(news);
                requestSpec.setOperation(AppConstants.DbAction.DELETE);
                apiClient.fetchItems(requestSpec);
            }

            @Override
            public void onItemClicked(int position) {
                NewsObject news = (NewsObject) favouriteItems.get(position);
                // Routing depends on which URLs are set. Youtube and live URL both present opens
                // ExclusiveInterview as an interview. Only a live URL opens it as live TV.
                // Anything else, including a youtube URL alone, opens ReadNews.
                if (!AppUtils.isEmpty(news.getYoutube()) && !AppUtils.isEmpty(news.getLiveUrl())) {
                    startActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, news, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.interviewType);
                    return;
                }
                if (AppUtils.isEmpty(news.getYoutube()) && !AppUtils.isEmpty(news.getLiveUrl())) {
                    startActivityWithExtras(ExclusiveInterview.class, AppConstants.ExtraKeys.objectKey, news, AppConstants.ExtraKeys.objectTypeKey,
                            AppConstants.ContentTypes.liveTvType);
                    return;
                }
                startActivityWithParcel(ReadNews.class, AppConstants.ExtraKeys.newsKey, news);
                return;
            }
        };
        recyclerView.setAdapter(newsAdapter);

        // Online, the list is filled later by onSuccess. Offline, it is filled now from the local
        // store, or with the placeholder when the store returns nothing.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            updateFavourite(false, null);
        }
        else {
            RequestSpec requestSpec = new RequestSpec();
            requestSpec.setOperation(AppConstants.DbAction.RETRIEVE);
            favouriteItems.addAll(apiClient.fetchItems(requestSpec));
            if (favouriteItems.size() <= 0) {
                favouriteItems.add(new KeyedLabel(AppUtils.getString(getActivity(), R.string.no_favourite_title), AppUtils.getString(getActivity(), R.string.no_favourite_tagline),
                            R.drawable.ic_no_news));
            }
            newsAdapter.notifyDataSetChanged();
        }

        profileImage.setOnClickListener(this);
        menuImage.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return inflater.inflate(R.layout.activity_favourite, null);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        initViews(paramView);
        setupAdView(paramView);
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            if (response instanceof NewsObject) {
                NewsObject newsObject = (NewsObject) response;
                if (newsObject.getRelatedItems().size() > 0) {
                    favouriteItems.addAll(newsObject.getRelatedItems());
                    newsAdapter.notifyDataSetChanged();
                }

            }
            else if (response instanceof HomeResponse) {
                HomeResponse homeResponse = (HomeResponse) response;
                AppUtils.showToast(getActivity(), homeResponse.getMessage(), Toast.LENGTH_LONG);
            }

        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Any failure replaces everything listed with the no-favourites placeholder.
        favouriteItems.clear();
        favouriteItems.add(new KeyedLabel(AppUtils.getString(getActivity(), R.string.no_favourite_title), AppUtils.getString(getActivity(), R.string.no_favourite_tagline),
                    R.drawable.ic_no_news));
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Body is {post_id, user_id}, with user_id taken from the userInfo cached in initViews. A
     * JSONException is printed and the partial JSON is still returned.
     */
    public String buildDeleteJson(String postId) {
        JSONObject actualJson = new JSONObject();
        try {
            actualJson.accumulate("post_id", postId);
            actualJson.accumulate("user_id", userInfo.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String actualJsonString = actualJson.toString();
        AppUtils.logMessage("JSON", actualJsonString);
        return actualJsonString;
    }

    @Override
    public void refresh() {
        // Replaces the list with one no-internet Pair row.
        favouriteItems.clear();
        favouriteItems.add(new Pair(AppUtils.getString(getActivity(), R.string.no_internet), AppUtils.getString(getActivity(), R.string.no_internet_description)));
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Body is {functionality: favourites, user_id}. Settings are reloaded here into a local, so
     * the id comes from the store at call time and not from the cached field.
     */
    public String buildFetchJson() {
        JSONObject actualJson = new JSONObject();
        try {
            actualJson.accumulate("functionality", "favourites");
            final SharedPrefObject userInfo = apiClient.loadSettings(new FlagOptions(true));
            actualJson.accumulate("user_id", userInfo.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String actualJsonString = actualJson.toString();
        AppUtils.logMessage("JSON", actualJsonString);
        return actualJsonString;
    }

    @Override
    public void onClick(View n) {
        // The profile icon opens the Profile screen. The menu icon opens, from the left, the
        // drawer held statically by BaseActivity.
        if (n == profileImage) {
            startActivity(new Intent(getActivity(), Profile.class));
        }
        if (n == menuImage) {
            BaseActivity.drawer.openDrawer(Gravity.LEFT);
        }
    }
}
