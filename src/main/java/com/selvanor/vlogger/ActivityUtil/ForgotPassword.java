/*
 * Collects an email address and sends it as a password-reset request through AppDataStore, then
 * shows the outcome in a toast. onCreate inflates the layout, then initViews looks up the views
 * and registers this activity as the click listener, so every later method relies on those fields
 * being set. A tap on the forgot button checks that the field is non-empty, builds a one-key JSON
 * body and passes it on with this activity as Listener. The store then answers through onSuccess
 * or onFailure.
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
import com.selvanor.vlogger.TextviewUtil.NeuroPoliticalTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuLightTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener, Listener {
    private UbuntuMediumTextview forgotButton;
    private ImageView backButton;
    private TextView titleText;
    private AppDataStore sessionManager;
    private UbuntuRegularEditText emailInput;

    /**
     * Must run after setContentView, because each findViewById reads the inflated layout; a
     * missing id would return null and make the setters below throw.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtils.getString(this, R.string.forgot_password));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        sessionManager = new AppDataStore(this);

        NeuroPoliticalTextview appNameText = (NeuroPoliticalTextview) findViewById(R.id.app_name);
        UbuntuLightTextview informationText = (UbuntuLightTextview) findViewById(R.id.txt_information);
        emailInput = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        forgotButton = (UbuntuMediumTextview) findViewById(R.id.txt_forgot);
        forgotButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void sendResetRequest() {
        // Passing this activity as the Listener is what sends the reply to onSuccess or onFailure
        // below.
        sessionManager.sendRequest(new RequestInfo(AppConstants.ScreenType.FORGOT, buildRequestJson(), ForgotPassword.this, null));
    }

    @Override
    public void onSuccess(Object object) {
        // A null result is ignored. Otherwise it is cast to HomeResponse, so the store must
        // deliver that type for the FORGOT screen, and the email field is cleared after the
        // message shows.
        if (object != null) {
            AppUtils.showToast(this, ((HomeResponse) object).getMessage(), Toast.LENGTH_SHORT);
            emailInput.setText(null);
        }
    }

    @Override
    public void onFailure(String message) {
        AppUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    public String buildRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("user_email", emailInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        AppUtils.logMessage("JSON", postData);
        return postData;
    }

    @Override
    public void onClick(View v) {
        if (v == forgotButton) {
            // Only emptiness is checked before sending; the address format is not checked here.
            if (AppUtils.isEmpty(emailInput.getText().toString())) {
                AppUtils.showToast(this, AppUtils.getString(this, R.string.email_empty), Toast.LENGTH_LONG);
            } else sendResetRequest();
        }
        if (v == backButton) {
            ForgotPassword.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
    }
}
