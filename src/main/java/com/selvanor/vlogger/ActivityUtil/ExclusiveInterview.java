/*
 * Shows one item, an interview, live TV or favourite entry, passed in the intent as a NewsObject.
 * A content-type string passed with it decides the toolbar title, the tag text and whether sharing
 * is offered. setupViews fills in the title, description, date and a Glide-loaded image. Tapping
 * the item opens YoutubePlay or TvActivity, depending on whether its live URL is a YouTube link.
 * The favourite button sends an ADD_FAVOURITES request built from the item id and the stored user
 * id, and onSuccess or onFailure toast the outcome.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuBoldTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.DateInfo;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExclusiveInterview extends AppCompatActivity implements View.OnClickListener, Listener {

    /**
     * Settings loaded once in setupViews; they supply user_id for the favourite request.
     */
    private SharedPrefObject user;
    private NewsObject interview;
    private String objectType;
    private UbuntuBoldTextview interviewTitle;
    private UbuntuRegularTextview taglineText, dateTimeText;
    private DateInfo dateTime;
    private ImageView interviewImage;
    private RelativeLayout interviewLayout;
    /**
     * The item's live URL, used both to choose the player and in the share text.
     */
    private String videoUrl;
    private TextView titleText, tagText;
    private ImageView backButton, shareButton, favouriteButton;
    private AppDataStore dataManager;

    private void openActivity(Class destination, String key, String value)
    {
        Intent intent = new Intent(ExclusiveInterview.this, destination);

        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Both extras are required: the object is dereferenced at once, and objectType is later
     * compared with equalsIgnoreCase, so a missing extra throws. The type string is also copied
     * onto the object.
     */
    private void readIntent()
    {
        interview = getIntent().getParcelableExtra(AppConstants.ExtraKeys.objectKey);
        objectType = getIntent().getStringExtra(AppConstants.ExtraKeys.objectTypeKey);
        interview.setObjectType(objectType);
    }

    private void setupViews()
    {
        titleText = (TextView) findViewById(R.id.txt_menu);
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        shareButton = (ImageView) findViewById(R.id.image_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_icon);

        favouriteButton = (ImageView) findViewById(R.id.image_favourite);
        favouriteButton.setVisibility(View.VISIBLE);
        favouriteButton.setImageResource(R.drawable.un_favourite_icon);

        tagText = (TextView) findViewById(R.id.txt_tag);
        dataManager = new AppDataStore(ExclusiveInterview.this);
        // Loaded before any click, so buildRequestJson uses the user id read at this point.
        user = dataManager.loadSettings(new FlagOptions(true));

        interviewImage = (ImageView) findViewById(R.id.image_interview);
        interviewTitle = (UbuntuBoldTextview) findViewById(R.id.txt_interview);
        taglineText = (UbuntuRegularTextview) findViewById(R.id.txt_tagline);
        dateTimeText = (UbuntuRegularTextview) findViewById(R.id.txt_date_time);
        interviewLayout = (RelativeLayout) findViewById(R.id.layout_interview);

        interviewTitle.setText(interview.getTitle());
        taglineText.setText(interview.getDescription());

        dateTime = AppUtils.parseDateTime(interview.getDate());
        // Date and time come from one parsed value and are joined as "date | time".
        dateTimeText.setText(dateTime.getDate() + " | "+ dateTime.getTime());

        videoUrl = interview.getLiveUrl();
        RequestBuilder<Drawable> requestBuilder = Glide.with(ExclusiveInterview.this).load(interview.getImage());
        // Placeholder and error image are both the app icon, so a missing or failed image still
        // shows something.
        requestBuilder.apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon).error(AppConstants.ContentTypes.appIcon));
        requestBuilder.into(interviewImage);

        // At most one branch matches, and an unknown type leaves the toolbar title and tag as the
        // layout has them. Only the live TV branch hides sharing.
        if(objectType.equalsIgnoreCase(AppConstants.ContentTypes.interviewType))
        {
            titleText.setText(AppUtils.getString(ExclusiveInterview.this, R.string.interview));
            tagText.setText(AppConstants.HomeSection.Interview.name());
            shareButton.setImageResource(R.drawable.share_icon);
        }

        else if(objectType.equalsIgnoreCase(AppConstants.ContentTypes.liveTvType))
        {
            titleText.setText(AppUtils.getString(ExclusiveInterview.this, R.string.talk_show));
            tagText.setText(AppConstants.HomeSection.LiveStream.name());
            shareButton.setVisibility(View.GONE);
        }

        else if(objectType.equalsIgnoreCase(AppConstants.ContentTypes.favouritesType))
        {
            titleText.setText(AppUtils.getString(ExclusiveInterview.this, R.string.interview));
            tagText.setText(AppConstants.HomeSection.Favourites.name());
        }

        // Checked after the type branch, so when offline it overrides it by hiding share and
        // favourite. The item itself stays tappable.
        if(!AppUtils.isNetworkAvailable(ExclusiveInterview.this))
        {
            shareButton.setVisibility(View.GONE);
            favouriteButton.setVisibility(View.GONE);
        }

        interviewLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
    }

    /**
     * Sends the favourite request with this activity as listener and null in the last RequestInfo
     * slot.
     */
    private void addFavourite()
    {
        RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.ADD_FAVOURITES, buildRequestJson(), this, null);
        dataManager.sendRequest(requestInfo);
    }

    @Override
    public void onSuccess(Object object) {
        // A null response is ignored; otherwise it is read as a HomeResponse and its message is
        // toasted unchanged.
        if(object != null)
        {
            HomeResponse homeResponse = (HomeResponse) object;
            String message = homeResponse.getMessage();
            AppUtils.showToast(ExclusiveInterview.this, message, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(String message) {
        AppUtils.showToast(ExclusiveInterview.this, message, Toast.LENGTH_LONG);
    }

    /**
     * Body {"post_id":…,"user_id":…} from the item and the user loaded in setupViews. If the first
     * accumulate throws, the second is skipped and only what was already added is returned.
     */
    public String buildRequestJson()
    {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.accumulate("post_id", interview.getNewsId());
            jsonObject.accumulate("user_id", user.getUserId());
        }

        catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        AppUtils.logMessage("JSON", jsonString);

        return jsonString;
    }

    @Override
    public void onClick(View v) {
        if(v == interviewLayout)
        {
            // A YouTube URL opens YoutubePlay and any other URL opens TvActivity; both receive the
            // URL as a string under videoUrlKey.
            boolean isYoutube = AppUtils.isYoutubeUrl(videoUrl);

            if(isYoutube)
            {
                openActivity(YoutubePlay.class, AppConstants.ExtraKeys.videoUrlKey, videoUrl);
            }

            else
            {
                openActivity(TvActivity.class, AppConstants.ExtraKeys.videoUrlKey, videoUrl);
            }
        }

        if(v == backButton)
        {
            finish();
        }

        if(v == shareButton)
        {
            String title = interviewTitle.getText().toString();
            // item_share is used as a format string with the displayed title first and the video
            // URL second. For example, if it were "%s %s", title Q and URL U would give "Q U".
            String text = String.format(AppUtils.getString(ExclusiveInterview.this, R.string.item_share), title, videoUrl);
            AppUtils.shareText(ExclusiveInterview.this, text);
        }

        if(v == favouriteButton)
        {
            // The login flag is read again at tap time; a logged-out user gets a short
            // login_required toast and no request is sent.
            FlagOptions options = new FlagOptions();
            options.setFetchLogin(true);
            SharedPrefObject userInfo = dataManager.loadSettings(options);

            if(!userInfo.isUserLogin())
            {
                String message = AppUtils.getString(ExclusiveInterview.this, R.string.login_required);
                AppUtils.showToast(ExclusiveInterview.this, message, Toast.LENGTH_SHORT);
                return;
            }

            addFavourite();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent must come before setupViews, which reads interview and objectType throughout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_interview);
        readIntent();
        setupViews();
    }
}
