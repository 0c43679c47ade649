/*
 * Lets a signed-in user report a news article. The article arrives as a Parcelable intent extra,
 * and the reporter's name and email come from stored settings. The typed comment is sent as a JSON
 * request together with the article's title and URL. onCreate must inflate the layout before
 * setupViews looks up views, and setupViews must run before any click because it assigns session,
 * user and both buttons. Server replies come back through onSuccess or onFailure.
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
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportArticle extends AppCompatActivity implements View.OnClickListener
        ,Listener {

    private ImageView backButton;
    private UbuntuMediumTextview submitButton;
    private TextView titleView;
    private AppDataStore session;
    private UbuntuRegularEditText commentInput;
    /**
     * Stored profile, read once in setupViews; it supplies the name and email shown on screen and
     * the email sent in the report.
     */
    private SharedPrefObject user;
    private UbuntuRegularTextview nameText, emailText;
    /**
     * Article being reported; it is null if the intent carried no news extra, and buildReportJson
     * reads its title and URL.
     */
    private NewsObject article;

    private void loadArticle(){
        article = getIntent().getParcelableExtra(AppConstants.ExtraKeys.newsKey);
    }

    private void setupAds(){
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AppConstants.AdIds.interstitialAdUnitId)
                .build();

        adView.loadAd(adRequest);
    }

    private void setupViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(AppUtils.getString(this,R.string.add_comment));
        backButton = (ImageView)findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        session = new AppDataStore(this);
        user = session.loadSettings(new FlagOptions(true));

        nameText = (UbuntuRegularTextview)findViewById(R.id.txt_name);
        emailText = (UbuntuRegularTextview)findViewById(R.id.txt_email);
        commentInput = (UbuntuRegularEditText)findViewById(R.id.txt_comment);
        submitButton = (UbuntuMediumTextview)findViewById(R.id.txt_submit);

        // The name is joined as first name, a space, then last name, so Ana and Lee give "Ana
        // Lee".
        nameText.setText(user.getFirstName()+" "+ user.getLastName());
        emailText.setText(user.getEmail());
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void submitReport(){
        // Sends the JSON under the report screen type with this activity as listener, so the reply
        // arrives in onSuccess or onFailure.
        session.sendRequest(new RequestInfo(AppConstants.ScreenType.REPORT_ARTICLE,
                buildReportJson(),this,null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_article);
        // The article is read before the views are set up, so it is in place by the time the
        // submit button can be tapped.
        loadArticle();
        setupViews();
        setupAds();
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the screen open; otherwise the server message is shown as a long
        // toast and the activity closes.
        if(result !=null){
            HomeResponse response = (HomeResponse)result;
            AppUtils.showToast(this,response.getMessage(), Toast.LENGTH_LONG);
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        // The screen stays open on failure, so the same comment can be sent again.
        AppUtils.showToast(this,message,Toast.LENGTH_LONG);
    }

    public String buildReportJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Each key is new, so accumulate stores a plain value rather than an array. The body
            // takes the form {"post_title", "post_description", "date", "email", "url"} with their
            // values.
            jsonObject.accumulate("post_title",article.getTitle());
            jsonObject.accumulate("post_description",commentInput.getText().toString());
            jsonObject.accumulate("date", AppUtils.getCurrentDate());
            jsonObject.accumulate("email",user.getEmail());
            jsonObject.accumulate("url",article.getPostUrl());
        }catch (JSONException e){
            e.printStackTrace();
        }
        String object = jsonObject.toString();
        AppUtils.logMessage("JSON",object);
        return  object;
    }

    @Override
    public void onClick(View v) {
        if(v == backButton){
            finish();
        }
        if(v == submitButton){
            // An empty comment box blocks sending and shows a prompt instead, so no request is
            // made.
            if(AppUtils.isEmpty(commentInput.getText().toString())){
                AppUtils.showToast(this,AppUtils.getString(this,
                                R.string.write_comemnt), Toast.LENGTH_LONG);
                return;
            }
            submitReport();
        }
    }
}
