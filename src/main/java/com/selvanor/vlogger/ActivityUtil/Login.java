/*
 * Signs a user in by sending email and password through AppDataStore. On success it saves the
 * returned profile and a logged-in flag, then opens BaseActivity. initViews reads the remember-me
 * settings once, to prefill the fields and the checkbox. A login tap validates both fields, writes
 * or clears the remembered credentials according to the checkbox, and only then sends the request,
 * so the remember choice is stored even when the login itself fails. The other buttons open SignUp
 * or ForgotPassword, or close the screen.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanor.vlogger.EditTextUtil.UbuntuRegularEditText;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.font.FontLoader;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.blog.User;
import com.selvanor.vlogger.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Listener {
    private UbuntuRegularEditText emailInput;
    private UbuntuRegularEditText passwordInput;
    private UbuntuMediumTextview loginButton;
    private UbuntuMediumTextview signUpButton;
    private UbuntuRegularTextview forgotLink;
    private TextView titleText;
    private ImageView backButton;
    private AppDataStore sessionManager;
    /**
     * Settings loaded once in initViews; only its remember flag, email and password are read
     * afterwards.
     */
    private SharedPrefObject userSession;
    private AppCompatCheckBox rememberCheckBox;


    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtils.getString(this, R.string.login));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        emailInput = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        passwordInput = (UbuntuRegularEditText) findViewById(R.id.edit_password);
        rememberCheckBox = (AppCompatCheckBox) findViewById(R.id.checkbox_remember);
        rememberCheckBox.setTypeface(FontLoader.loadUbuntuRegular(this));
        forgotLink = (UbuntuRegularTextview) findViewById(R.id.txt_forgot);
        loginButton = (UbuntuMediumTextview) findViewById(R.id.txt_login);
        signUpButton = (UbuntuMediumTextview) findViewById(R.id.txt_sign_up);
        sessionManager = new AppDataStore(this);
        // The options object selects what loadSettings reads; here only the remember-related fetch
        // is switched on.
        FlagOptions options = new FlagOptions();
        options.setFetchRemember(true);
        userSession = sessionManager.loadSettings(options);
        // Prefill the saved credentials when "remember me" was chosen
        if (userSession.isRemember()) {
            // isRemember() is already true in this branch, so the box always ends up checked here.
            rememberCheckBox.setChecked(userSession.isRemember());
            emailInput.setText(userSession.getEmail());
            passwordInput.setText(userSession.getPassword());
        } else
            rememberCheckBox.setChecked(false);
        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        forgotLink.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rememberCheckBox.setOnCheckedChangeListener(this);

    }

    private void requestLogin() {

        // Login passes itself as the Listener, so the reply comes back through onSuccess or
        // onFailure.
        sessionManager.sendRequest(new RequestInfo(AppConstants.ScreenType.LOGIN, buildLoginJson(), Login.this, null));
    }

    @Override
    public void onSuccess(Object object) {
        // A null result does nothing, which leaves the user on this screen with no message.
        if (object != null) {
            // The cast requires the store to deliver a User for the LOGIN screen type.
            User user = (User) object;
            SharedPrefObject userData = new SharedPrefObject();
            // The id goes through String.valueOf, so a numeric id 42 is stored as "42".
            userData.setUserId(String.valueOf(user.getUserId()));
            userData.setEmail(user.getEmail());
            userData.setPassword(user.getPassword());
            userData.setFirstName(user.getFirstName());
            userData.setLastName(user.getLastName());
            userData.setUserData(true);
            userData.setPicture(user.getUserPicture());
            sessionManager.saveSettings(userData);
            // The logged-in and first-launch flags are saved in a second SharedPrefObject with its
            // own saveSettings call, after the profile has been written.
            SharedPrefObject loginState = new SharedPrefObject();
            loginState.setUserLogin(true);
            loginState.setSaveFirstLaunch(true);
            sessionManager.saveSettings(loginState);
            startActivity(new Intent(this, BaseActivity.class));
            // Finishing removes Login from the back stack, so going back from BaseActivity does
            // not return to it.
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        AppUtils.showToast(this, message, Toast.LENGTH_LONG);
    }

    public String buildLoginJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("email", emailInput.getText().toString());
            jsonObject.accumulate("password", passwordInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        return postData;
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            // Email is checked before password, so when both are empty only the email message
            // appears and nothing is saved or sent.
            if (AppUtils.isEmpty(emailInput.getText().toString()))
                AppUtils.showToast(this, AppUtils.getString(this, R.string.email_empty), Toast.LENGTH_LONG);
            else if (AppUtils.isEmpty(passwordInput.getText().toString()))
                AppUtils.showToast(this, AppUtils.getString(this, R.string.password_empty), Toast.LENGTH_LONG);
            else {
                if (rememberCheckBox.isChecked()) {
                    SharedPrefObject rememberState = new SharedPrefObject();
                    // Both branches set the save-remember flag. They differ only in the remember
                    // flag and in whether the typed credentials or nulls are stored, so an
                    // unchecked box clears saved credentials at the next login tap.
                    rememberState.setSaveRemember(true);
                    rememberState.setRemember(true);
                    rememberState.setEmail(emailInput.getText().toString());
                    rememberState.setPassword(passwordInput.getText().toString());
                    sessionManager.saveSettings(rememberState);

                } else {
                    SharedPrefObject rememberState = new SharedPrefObject();
                    rememberState.setSaveRemember(true);
                    rememberState.setRemember(false);
                    rememberState.setEmail(null);
                    rememberState.setPassword(null);
                    sessionManager.saveSettings(rememberState);
                }

                requestLogin();
            }
        }
        if (v == signUpButton) {
            startActivity(new Intent(this, SignUp.class));
            // Sign-up replaces this screen, while the forgot link below keeps Login underneath, so
            // leaving the reset screen comes back here.
            finish();
        }
        if (v == forgotLink) {
            startActivity(new Intent(this, ForgotPassword.class));
        }

        if (v == backButton) {
            Login.this.finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }
}
