/*
 * Registration screen. It collects first and last name, email, password with confirmation, and a
 * profile picture from the camera or gallery. It validates these in order and posts them as JSON
 * with the picture Base64-encoded. The picture flows from onActivityResult into avatarBitmap and
 * imageSelected, and is encoded into avatarData only when sign-up is tapped, just before
 * buildSignUpJson reads it. On success the returned user is saved as settings, the login flag is
 * set and the app moves to BaseActivity; on failure the server message is shown.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanor.vlogger.EditTextUtil.UbuntuRegularEditText;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.Base64Object;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.blog.User;
import com.selvanor.vlogger.util.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUp extends AppCompatActivity implements View.OnClickListener ,
        Listener {

    private ImageView backButton,profileImage;
    private TextView titleView;
    private UbuntuRegularEditText firstNameInput, lastNameInput,
            emailInput, passwordInput, confirmPasswordInput;
    private UbuntuMediumTextview signUpButton, loginText;
    private AppDataStore session;
    /**
     * Set only when a camera or gallery result yields a bitmap; sign-up is refused while it is
     * false.
     */
    private boolean imageSelected;
    /**
     * Base64 text of avatarBitmap, filled in onClick right before the request is built.
     */
    private String avatarData;
    /**
     * Latest picture from the camera or gallery; a later pick replaces an earlier one.
     */
    private Bitmap avatarBitmap;

    /**
     * Two-option chooser. Each option starts its picker and then dismisses the dialog, and the
     * chosen image returns through onActivityResult.
     */
    private void showImageSourceDialog(final Context context){
        final Dialog dialog= new Dialog(context);
        dialog.getWindow().addFlags(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_layout);
        LinearLayout cameraLayout = (LinearLayout)dialog.findViewById(R.id.layout_camera);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        LinearLayout galleryLayout = (LinearLayout)dialog.findViewById(R.id.layout_gallery);
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setupViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(AppUtils.getString(this,R.string.create_account));
        backButton = (ImageView)findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        session = new AppDataStore(this);
        firstNameInput = (UbuntuRegularEditText)findViewById(R.id.edit_firstName);
        lastNameInput = (UbuntuRegularEditText)findViewById(R.id.edit_lastName);
        profileImage = (ImageView)findViewById(R.id.image_profile);
        emailInput = (UbuntuRegularEditText)findViewById(R.id.edit_email);
        passwordInput = (UbuntuRegularEditText)findViewById(R.id.edit_password);
        confirmPasswordInput = (UbuntuRegularEditText)findViewById(R.id.edit_confirm_password);
        signUpButton = (UbuntuMediumTextview)findViewById(R.id.txt_sign_up);
        loginText = (UbuntuMediumTextview)findViewById(R.id.txt_login);

        UbuntuRegularEditText phoneInput = (UbuntuRegularEditText)findViewById(R.id.edit_phone);
        signUpButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void openCamera() {
        // With no output URI given, the camera app returns a small thumbnail bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, AppConstants.Flags.cameraRequest);
    }

    private void openGallery() {
        // Picks an image from the device's external media store; its content URI comes back in the
        // result intent.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,
                AppConstants.Flags.galleryRequest);
    }

    private void registerUser(){
        // Sends the registration JSON with this activity as listener, so the reply lands in
        // onSuccess or onFailure.
        session.sendRequest(new RequestInfo(AppConstants.ScreenType.REGISTER,
                buildSignUpJson(),this,null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setupViews();
    }

    @Override
    public void onSuccess(Object result) {
        if(result !=null){
            // The reply is cast to User, and its numeric id is stored as a string in settings.
            User user = (User)result;
            // store the registered user's profile
            SharedPrefObject userSettings = new SharedPrefObject();
            userSettings.setUserId(String.valueOf(user.getUserId()));
            userSettings.setEmail(user.getEmail());
            userSettings.setPassword(user.getPassword());
            userSettings.setFirstName(user.getFirstName());
            userSettings.setLastName(user.getLastName());
            userSettings.setUserData(true);
            userSettings.setPicture(user.getUserPicture());
            session.saveSettings(userSettings);
            // mark the user as logged in
            SharedPrefObject loginSettings = new SharedPrefObject();
            loginSettings.setUserLogin(true);
            loginSettings.setSaveFirstLaunch(true);
            // Profile fields and login flags are written in two separate saves before BaseActivity
            // is started and this screen closes.
            session.saveSettings(loginSettings);
            startActivity(new Intent(this,BaseActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        // The screen and entered fields stay as they are, so the user can correct them and
        // resubmit.
        AppUtils.showToast(this,message, Toast.LENGTH_LONG);
    }

    public String buildSignUpJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys sent are fName, lName, email, password and avatar; the confirmation and phone
            // fields are not included.
            jsonObject.accumulate("fName",firstNameInput.getText().toString());
            jsonObject.accumulate("lName",lastNameInput.getText().toString());
            jsonObject.accumulate("email",emailInput.getText().toString());
            jsonObject.accumulate("password",passwordInput.getText().toString());
            jsonObject.accumulate("avatar",avatarData);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String object = jsonObject.toString();
        return  object;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the thumbnail becomes both the preview and the bitmap to encode.
        if (requestCode == AppConstants.Flags.cameraRequest && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            avatarBitmap = imageBitmap;
            profileImage.setImageBitmap(imageBitmap);
            imageSelected = true;
        }
        if (requestCode == AppConstants.Flags.galleryRequest && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The preview is set from the URI before decoding. If getBitmap throws, imageSelected
            // keeps its earlier value, so with no earlier picture, sign-up is still refused.
            profileImage.setImageURI(uri);
            try {
                avatarBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                imageSelected = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v==signUpButton){
            // Checks run in a fixed order and stop at the first failure with a short toast: first
            // name, last name, email, both password fields, picture, then password match. For
            // example, with all fields filled, a picture chosen, password "abc1" and confirmation
            // "abc2", the mismatch toast appears and no request is sent.
            if(AppUtils.isEmpty(firstNameInput.getText().toString())){
                AppUtils.showToast(this,AppUtils.getString(this,
                        R.string.empty_first_name), Toast.LENGTH_SHORT);
                return;
            }
            if(AppUtils.isEmpty(lastNameInput.getText().toString())){
                AppUtils.showToast(this,AppUtils.getString(this,
                        R.string.empty_last_name), Toast.LENGTH_SHORT);
                return;
            }
            if(AppUtils.isEmpty(emailInput.getText().toString())){
                AppUtils.showToast(this,AppUtils.getString(this,
                        R.string.email_empty), Toast.LENGTH_SHORT);
                return;
            }
            if(AppUtils.isEmpty(passwordInput.getText().toString())||
                    AppUtils.isEmpty(confirmPasswordInput.getText().toString())){
                AppUtils.showToast(this,AppUtils.getString(this,
                        R.string.password_empty), Toast.LENGTH_SHORT);
                return;
            }
            if(!imageSelected){
                AppUtils.showToast(this,AppUtils.getString(this,
                        R.string.select_picture), Toast.LENGTH_SHORT);
                return;
            }
            if(!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
                AppUtils.showToast(this,AppUtils.getString(this,
                        R.string.password_mis_match), Toast.LENGTH_SHORT);
                return;
            }
            // Encoding happens here, after validation, so avatarData reflects the bitmap chosen at
            // tap time when registerUser builds the JSON.
            avatarData = AppUtils.encodeBase64(new Base64Object(true,false,avatarBitmap));
            registerUser();
        }
        if(v == loginText){
            // Switches to Login and closes sign-up, so pressing back does not return here.
            startActivity(new Intent(this,Login.class));
            finish();
        }
        if(v == profileImage){
            // Tapping the avatar opens the camera or gallery chooser.
            showImageSourceDialog(this);
        }
        if(v == backButton){
            finish();
        }
    }
}
