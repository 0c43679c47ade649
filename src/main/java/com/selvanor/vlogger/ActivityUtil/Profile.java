/*
 * Lets the signed-in user view and edit their saved profile, choose a new picture and send the
 * changes to the server. initViews reads the stored profile from AppDataStore into the form and
 * loads the picture with Glide. Tapping the picture opens a dialog that starts the camera or the
 * gallery, and onActivityResult turns the chosen image into a Base64 string kept in avatarData.
 * Tapping update sends the form through buildProfileJson and AppDataStore, and the Listener
 * callbacks then either save the returned user and reload its picture, or toast the error.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.selvanor.vlogger.EditTextUtil.UbuntuRegularEditText;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuMediumTextview;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.blog.User;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.Base64Object;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.util.AppUtils;
import com.selvanor.vlogger.config.AppConstants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for the back, update and picture views, and as the Listener that
 * receives the outcome of the update request.
 */
public class Profile extends AppCompatActivity implements View.OnClickListener,Listener {

    private ImageView backButton;
    private TextView menuText;
    private RoundedImageView profileImage;
    private UbuntuRegularEditText firstNameField,lastNameField,emailField,phoneField,passwordField;
    private UbuntuMediumTextview updateButton;
    private Bitmap selectedBitmap;
    private AppDataStore apiClient;
    /**
     * Profile loaded in initViews; its user id is what buildProfileJson sends to name the account.
     */
    private SharedPrefObject userProfile;


    /**
     * Becomes true only after a camera or gallery image has been encoded into avatarData; it is
     * sent as "1" or "0" so the server can tell whether the avatar field carries a new image.
     */
    private boolean isPictureChanged;
    /**
     * Sent as the literal text "null" when no new picture was chosen on this screen.
     */
    private String avatarData="null";

    /**
     * Opens a chooser with a camera row and a gallery row; each row starts its intent and then
     * closes the dialog.
     */
    private void showPictureDialog(Context context) {


        final Dialog dialog = new Dialog(context);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // A transparent window background leaves only what custom_dialog_layout draws visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_layout);
        LinearLayout camLayout,galleryLayout;
        camLayout = (LinearLayout) dialog.findViewById(R.id.layout_camera);
        galleryLayout = (LinearLayout) dialog.findViewById(R.id.layout_gallery);
        camLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes as soon as the intent is fired; the image arrives later in
                // onActivityResult, matched by its request code.
                openCamera();
                dialog.dismiss();
            }
        });

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void initViews(){

        menuText = (TextView) findViewById(R.id.txt_menu);
        menuText.setText(AppUtils.getString(this, R.string.profile));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        apiClient = new AppDataStore(this);


        profileImage = (RoundedImageView) findViewById(R.id.image_profile);
        firstNameField = (UbuntuRegularEditText) findViewById(R.id.edit_fName);
        lastNameField = (UbuntuRegularEditText) findViewById(R.id.edit_lName);
        emailField = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        phoneField = (UbuntuRegularEditText) findViewById(R.id.edit_phone);
        passwordField = (UbuntuRegularEditText) findViewById(R.id.edit_password);
        updateButton = (UbuntuMediumTextview) findViewById(R.id.txt_update);

        FlagOptions flagOptions = new FlagOptions();
        flagOptions.setFetchUser(true);
        // The loaded record seeds the form fields below and the picture load.
        userProfile = apiClient.loadSettings(flagOptions);

        firstNameField.setText(userProfile.getFirstName());
        lastNameField.setText(userProfile.getLastName());
        emailField.setText(userProfile.getEmail());
        passwordField.setText(userProfile.getPassword());
        phoneField.setText(userProfile.getPhone());

        AppUtils.logMessage("Picture Url", AppConstants.ApiUrls.picturesUrl+userProfile.getPicture());
        // Glide loads asynchronously; both placeholder and error fall back to the app icon, so the
        // view shows something while loading or if the load fails.
        RequestBuilder<Drawable> requestCreator = Glide.with(getApplicationContext()).load(userProfile.getPicture());

        requestCreator.apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon).error(AppConstants.ContentTypes.appIcon));
        requestCreator.into(profileImage);


        // Email is shown but locked, and buildProfileJson leaves it out, so it cannot be changed
        // from this screen.
        emailField.setEnabled(false);


        updateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
    }
    private void openCamera(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // No output Uri is given, so the camera hands back a small bitmap in the "data" extra,
        // which onActivityResult reads.
        startActivityForResult(takePictureIntent, AppConstants.Flags.cameraRequest);
    }


    private void openGallery(){
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhotoIntent, AppConstants.Flags.galleryRequest);
    }
    private void updateProfile(){

        // The request is built with this as the Listener, so its result comes back through
        // onSuccess or onFailure.
        apiClient.sendRequest(new RequestInfo(AppConstants.ScreenType.UPDATE_PROFILE,buildProfileJson(),this,null));

    }
    @Override
    public void onSuccess(Object object) {
        // A null result leaves the stored settings and the screen unchanged.
        if(object!=null){
            HomeResponse homeResponse = (HomeResponse) object;
            User changedUser = homeResponse.getUser();
            // The saved settings are rebuilt from the returned User, except phone, which is taken
            // from the form field; setUserData(true) is set on every save.
            SharedPrefObject updatedProfile = new SharedPrefObject();
            updatedProfile.setUserId(String.valueOf(changedUser.getUserId()));
            updatedProfile.setEmail(changedUser.getEmail());
            updatedProfile.setPassword(changedUser.getPassword());
            updatedProfile.setFirstName(changedUser.getFirstName());
            updatedProfile.setLastName(changedUser.getLastName());
            updatedProfile.setPhone(phoneField.getText().toString());
            updatedProfile.setUserData(true);
            updatedProfile.setPicture(changedUser.getUserPicture());
            apiClient.saveSettings(updatedProfile);
            AppUtils.showToast(Profile.this,homeResponse.getMessage(),Toast.LENGTH_SHORT);

            // Reloads the picture from the reference the server returned, so the view shows the
            // stored image and not just the local preview.
            RequestBuilder<Drawable> requestCreator = Glide.with(getApplicationContext()).load(changedUser.getUserPicture());
            requestCreator.apply(new RequestOptions().placeholder(AppConstants.ContentTypes.appIcon).error(AppConstants.ContentTypes.appIcon));
            requestCreator.into(profileImage);


        }
    }

    @Override
    public void onFailure(String error) {
        AppUtils.showToast(Profile.this,error,Toast.LENGTH_LONG);
    }
    /**
     * Each key is added once to a fresh object, so accumulate acts like put. With no new picture
     * the result is, for example,
     * {"user_id":…,"fName":…,"lName":…,"password":…,"phone":…,"isPicture":"0","avatar":"null"}. If
     * a JSONException is thrown, the keys added so far are kept and that partial object is
     * returned.
     */
    public String buildProfileJson(){

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.accumulate("user_id",userProfile.getUserId());
            jsonObject.accumulate("fName",firstNameField.getText().toString());
            jsonObject.accumulate("lName",lastNameField.getText().toString());
            jsonObject.accumulate("password",passwordField.getText().toString());
            jsonObject.accumulate("phone",phoneField.getText().toString());
            jsonObject.accumulate("isPicture",isPictureChanged?"1":"0");
            jsonObject.accumulate("avatar",avatarData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Not logged: the payload carries the password
        String jsonString = jsonObject.toString();


        return jsonString;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        if (requestCode == AppConstants.Flags.cameraRequest && resultCode == RESULT_OK) {
            // The camera thumbnail is shown at once and encoded for upload on the next update.
            selectedBitmap = (Bitmap) data.getExtras().get("data");
            profileImage.setImageBitmap(selectedBitmap);
            isPictureChanged = true;
            avatarData = AppUtils.encodeBase64(new Base64Object(true,false,selectedBitmap));


        }
        if (requestCode == AppConstants.Flags.galleryRequest && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            // The preview is set from the Uri before decoding. If getBitmap throws an IOException,
            // the preview still shows the picked image while isPictureChanged and avatarData keep
            // their earlier values.
            profileImage.setImageURI(selectedImage);
            try {
                 selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                 avatarData = AppUtils.encodeBase64(new Base64Object(true,false,selectedBitmap));
                 isPictureChanged = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }





    @Override
    public void onClick(View view) {
        // Views are matched by reference against the stored fields.
        if(view==backButton){
            finish();
        }
        if(view==updateButton){
            updateProfile();
        }
        if(view==profileImage){
            showPictureDialog(this);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which finds every view by id.
        setContentView(R.layout.activity_profile);
        initViews();
        AppUtils.loadAd(this);
    }
}
