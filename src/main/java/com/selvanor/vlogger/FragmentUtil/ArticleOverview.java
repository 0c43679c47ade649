/*
 * Shows a news item's summary (title, source, slug, date, comment count) and lets a logged-in user
 * add it to favourites. onViewCreated reads the NewsObject from the arguments, then initViews
 * fills the views and caches the user's settings from AppDataStore. The top-right icon serves as
 * the favourite button: onClick checks the login flag, then addFavourite sends an ADD_FAVOURITES
 * request, and the result comes back through the Listener callbacks as a toast. The back icon
 * hands off to the activity's back handling.
 */
package com.selvanor.vlogger.FragmentUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuBoldTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleOverview extends Fragment implements View.OnClickListener, Listener {

    // UI References
    private TextView textMenu;
    private ImageView backImage;
    private ImageView shareImage;
    private TextView tagText;
    private TextView commentText;
    private UbuntuBoldTextview interviewText;
    private UbuntuRegularTextview taglineText;
    private UbuntuRegularTextview dateTimeText;

    // Data
    private NewsObject newsItem;
    private DateInfo dateInfo;
    private AppDataStore appDataStore;
    private SharedPrefObject userSettings;

    private void loadArguments() {
        newsItem = (NewsObject) getArguments().getParcelable(AppConstants.ExtraKeys.newsKey);
    }

    /**
     * Needs newsItem set beforehand. It also creates appDataStore and loads userSettings, which
     * the click handler and buildAddFavouriteJson both depend on.
     */
    private void initViews(View view) {

        textMenu = (TextView) view.findViewById(R.id.txt_menu);
        textMenu.setText(AppUtils.getString(getActivity(), R.string.overview));

        backImage = (ImageView) view.findViewById(R.id.image_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back_icon);

        shareImage = (ImageView) view.findViewById(R.id.image_share);
        shareImage.setVisibility(View.VISIBLE);
        // The share slot is reused as the favourite button, shown with the un-favourite icon.
        shareImage.setImageResource(R.drawable.un_favourite_icon);

        tagText = (TextView) view.findViewById(R.id.txt_tag);
        tagText.setText(newsItem.getSlug());

        commentText = (TextView) view.findViewById(R.id.txt_comment);

        appDataStore = new AppDataStore(getActivity());

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_interview);
        interviewText = (UbuntuBoldTextview) view.findViewById(R.id.txt_interview);
        taglineText = (UbuntuRegularTextview) view.findViewById(R.id.txt_tagline);
        dateTimeText = (UbuntuRegularTextview) view.findViewById(R.id.txt_date_time);

        interviewText.setText(newsItem.getTitle());
        taglineText.setText(newsItem.getSource());
        // parseDateTime splits the item's date into date and time parts, which are shown as "date
        // | time".
        dateInfo = AppUtils.parseDateTime(newsItem.getDate());
        dateTimeText.setText(dateInfo.getDate() + " | " + dateInfo.getTime());
        commentText.setText(newsItem.getCommentCount() + " " + AppUtils.getString(getActivity(), R.string.comment));

        userSettings = appDataStore.loadSettings(new FlagOptions(true));

        // Featured items hide the favourite button, so they cannot be added from this screen.
        if (newsItem.isFeatured()) {
            shareImage.setVisibility(View.GONE);
        }

        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return inflater.inflate(R.layout.activity_article_overview, null);
    }

    @Override
    public void onViewCreated(View view, Bundle paramBundle) {
        super.onViewCreated(view, paramBundle);
        loadArguments();
        initViews(view);
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            HomeResponse favResponse = (HomeResponse) response;
            AppUtils.showToast(getActivity(), favResponse.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Shows the error text exactly as the data store reports it.
        AppUtils.showToast(getActivity(), errorMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View n) {
        if (n == backImage) {
            getActivity().onBackPressed();
        }
        if (n == shareImage) {
            // Settings are reloaded with setFetchLogin, so the check uses the current login state
            // and not the copy cached in initViews.
            FlagOptions flagOptions = new FlagOptions();
            flagOptions.setFetchLogin(true);
            final SharedPrefObject userSettings = appDataStore.loadSettings(flagOptions);
            // When the user is not logged in, a short notice is shown and no request is sent.
            if (!userSettings.isUserLogin()) {
                AppUtils.showToast(getActivity(), AppUtils.getString(getActivity(), R.string.login_required), Toast.LENGTH_SHORT);
                return;
            }
            addFavourite();
            return;
        }
    }

    private void addFavourite() {
        // Passes this fragment as the listener for the reply and null as the fourth argument.
        RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.ADD_FAVOURITES, buildAddFavouriteJson(), this, null);
        appDataStore.sendRequest(requestInfo);
    }

    /**
     * Builds {functionality, article_id, user_id}. user_id comes from the userSettings field
     * loaded in initViews, not from the local copy in onClick. On a fresh object, accumulate just
     * puts each key. A JSONException is only printed, and the keys added so far are still
     * returned.
     */
    public String buildAddFavouriteJson() {
        JSONObject actualJson = new JSONObject();
        try {
            actualJson.accumulate("functionality", "add_favourites");
            actualJson.accumulate("article_id", newsItem.getNewsId());
            actualJson.accumulate("user_id", userSettings.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String actualJsonString = actualJson.toString();
        AppUtils.logMessage("JSON", actualJsonString);
        return actualJsonString;
    }
}
