/*
 * A screen for posting a comment on one article. onCreate reads the article id from the launching
 * intent, binds the views and loads a banner ad. bindViews loads the saved user from AppDataStore
 * and shows their name and email. Tapping submit with non-empty text serializes the user, article
 * id and comment into JSON and sends it as an ADD_COMMENTS request with this activity as the
 * Listener. onSuccess or onFailure then reports the outcome in a toast.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanor.vlogger.EditTextUtil.UbuntuRegularEditText;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class AddComment extends AppCompatActivity implements View.OnClickListener, Listener {
    private TextView menuTitle;
    private ImageView backButton;
    private UbuntuMediumTextview submitButton;
    private UbuntuRegularTextview nameView;
    private UbuntuRegularTextview emailView;
    private UbuntuRegularEditText commentInput;
    private AppDataStore presenter;
    private SharedPrefObject user;
    private String articleId;
    private void readArticleId() {
        articleId = getIntent().getStringExtra(AppConstants.ExtraKeys.articleIdKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);

        // The id is read first because bindViews logs it and buildCommentJson later sends it.
        readArticleId();
        bindViews();
        loadAd();
    }


    private void loadAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    private void bindViews() {
        menuTitle = (TextView) findViewById(R.id.txt_menu);
        menuTitle.setText(AppUtils.getString(this, R.string.add_comment));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        presenter = new AppDataStore(this);
        // The loaded user supplies the name and email shown here and every author field in the
        // comment JSON.
        user = presenter.loadSettings(new FlagOptions(true));
        nameView = (UbuntuRegularTextview) findViewById(R.id.txt_name);
        emailView = (UbuntuRegularTextview) findViewById(R.id.txt_email);
        commentInput = (UbuntuRegularEditText) findViewById(R.id.txt_comment);
        submitButton = (UbuntuMediumTextview) findViewById(R.id.txt_submit);
        nameView.setText(user.getFirstName() + " " + user.getLastName());
        emailView.setText(user.getEmail());
        AppUtils.logMessage("Artile Id", articleId);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    private void submitComment() {

        // The null last argument and this activity as listener mean the result comes back only
        // through onSuccess or onFailure.
        presenter.sendRequest(new RequestInfo(AppConstants.ScreenType.ADD_COMMENTS,
                buildCommentJson(), this, null));
    }

    @Override
    public void onSuccess(Object data) {
        // A null result is ignored and the screen stays open; otherwise the server message is
        // shown and the activity closes.
        if (data != null) {
            HomeResponse resp = (HomeResponse) data;
            AppUtils.showToast(this, resp.getMessage(), Toast.LENGTH_LONG);
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        AppUtils.showToast(this, message, Toast.LENGTH_LONG);
    }


    /**
     * Each key is accumulated once, so every value stays a single entry rather than becoming an
     * array. The author name is first and last name joined by one space, so "Ann" and "Lee" become
     * "Ann Lee". If a JSONException occurs, the fields added so far are still serialized and
     * returned.
     */
    public String buildCommentJson() {
        JSONObject data = new JSONObject();
        try {

            data.accumulate("user_id", user.getUserId());
            data.accumulate("comment_post_ID", articleId);
            data.accumulate("comment_author", user.getFirstName() + " " + user.getLastName());
            data.accumulate("comment_author_email", user.getEmail());
            data.accumulate("comment_content",
                    commentInput.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = data.toString();
        AppUtils.logMessage("JSON", json);
        return json;
    }

    @Override
    public void onClick(View view) {
        // These are two separate checks, and a view matches at most one of them by identity.
        if (view == backButton) {
            finish();
        }
        if (view == submitButton) {
            // Empty text never reaches the request; a toast asks for a comment instead.
            if (!AppUtils.isEmpty(commentInput.getText().toString())) {

                submitComment();
            } else {
                AppUtils.showToast(this, AppUtils.getString(this, R.string.write_comemnt), Toast.LENGTH_LONG);
            }
        }
    }
}
