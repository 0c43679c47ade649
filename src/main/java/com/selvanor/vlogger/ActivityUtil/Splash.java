/*
 * Shows a looping splash video, then decides which screen opens next and closes itself. onCreate
 * starts the video through setupVideo, which calls scheduleNavigation to create the settings store
 * and initialize mobile ads. On Android M and later, if camera or storage permission is missing,
 * it asks for both and navigation waits for onRequestPermissionsResult; otherwise a handler runs
 * the navigation task after 10 seconds. Every path uses the same rule: a logged-in user goes to
 * BaseActivity, a logged-out first launch goes to OnBoarding, and anyone else goes to
 * BaseActivity. onDestroy cancels the pending task and releases the captured player.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;
import android.widget.VideoView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.MobileAds;

public class Splash extends AppCompatActivity {

    /**
     * Playback position applied once the player is prepared; at 0 no seek is made and the clip
     * plays from the start.
     */
    int seekPosition;
    /**
     * Player captured in onPrepared; it stays null until the video is prepared, which is why
     * onDestroy checks it.
     */
    MediaPlayer mediaPlayer;
    private VideoView videoView;
    private Runnable navigationTask;
    /**
     * Handler and task stay null when permissions were requested instead of a delay being
     * scheduled, so onDestroy checks handler before removing the task.
     */
    private Handler handler;
    /**
     * Created in scheduleNavigation before either path branches, so it is set by the time the
     * permission result or the delayed task reads it.
     */
    private AppDataStore accountManager;

    /**
     * Calling finish() after startActivity removes the splash from the back stack, so pressing
     * back on the next screen does not return here.
     */
    private void launchActivity(Class pageToLaunch) {
        Intent intent = new Intent(this, pageToLaunch);
        startActivity(intent);
        finish();
    }

    private void setupVideo() {
        // Builds an android.resource URI from the package name and the raw resource id so the
        // VideoView can read the bundled clip.
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_one);
        videoView.setVideoURI(videoUri);
        videoView.start();
        // The listener fires when preparation finishes, captures the player and turns on looping
        // so the clip repeats until navigation happens.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mediaPlayer.setLooping(true);
                if (seekPosition != 0) {
                    mediaPlayer.seekTo(seekPosition);
                    mediaPlayer.start();
                }
            }
        });
        // Navigation is scheduled at once, without waiting for the video to be prepared, so the
        // 10-second timer runs while the clip loads.
        scheduleNavigation();
    }

    private void scheduleNavigation() {
        accountManager = new AppDataStore(this);
        MobileAds.initialize(this, AppConstants.AdIds.adMobAppId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Either missing permission triggers one request for both; that request code is
            // checked in onRequestPermissionsResult, which then navigates instead of the timer.
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        AppConstants.Flags.permissionRequest);

            } else {
                // A Handler created here binds to the main thread's looper, so the task runs on
                // the UI thread.
                handler = new Handler();
                navigationTask = new Runnable() {
                    @Override
                    public void run() {
                        Class launchPage;

                        FlagOptions loginOptions = new FlagOptions();
                        loginOptions.setFetchLogin(true);
                        // Login is checked first: a logged-in user on a first launch still goes to
                        // BaseActivity, because the first-launch flag is read only when no user is
                        // logged in.
                        if (accountManager.loadSettings(loginOptions).isUserLogin()) {
                            launchPage = BaseActivity.class;
                        } else {
                            FlagOptions launchOptions = new FlagOptions();
                            launchOptions.setFetchFirstLaunch(true);
                            if (accountManager.loadSettings(launchOptions).isFirstLaunch()) {
                                launchPage = OnBoarding.class;
                            } else {
                                launchPage = BaseActivity.class;
                            }
                        }
                        launchActivity(launchPage);
                    }
                };
                // 10000 ms, so the splash shows for 10 seconds before launching.
                handler.postDelayed(navigationTask, 10000);
            }
        } else {
            handler = new Handler();
            navigationTask = new Runnable() {
                @Override
                public void run() {
                    Class launchPage;

                    FlagOptions loginOptions = new FlagOptions();
                    loginOptions.setFetchLogin(true);
                    if (accountManager.loadSettings(loginOptions).isUserLogin()) {
                        launchPage = BaseActivity.class;
                    } else {
                        FlagOptions launchOptions = new FlagOptions();
                        launchOptions.setFetchFirstLaunch(true);
                        if (accountManager.loadSettings(launchOptions).isFirstLaunch()) {
                            launchPage = OnBoarding.class;
                        } else {
                            launchPage = BaseActivity.class;
                        }
                    }
                    launchActivity(launchPage);
                }
            };

            handler.postDelayed(navigationTask, 10000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        videoView = (VideoView) findViewById(R.id.videoView);
        setupVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null when the permission path was taken; removing the callback keeps a
        // pending task from opening a screen after the splash is gone.
        if (handler != null) {
            handler.removeCallbacks(navigationTask);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Answers only the request made in scheduleNavigation; other request codes are ignored.
        if (requestCode == AppConstants.Flags.permissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 0 means nothing is denied; when both are denied the camera message wins, so at
                // most one toast is shown.
                int messageId = 0;
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    messageId = R.string.camera_permission;
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    messageId = R.string.external_storage_permission;
                }
                // a denied permission only keeps the profile picture from working: say so and go on
                if (messageId != 0) {
                    AppUtils.showToast(this, AppUtils.getString(this, messageId), Toast.LENGTH_SHORT);
                }
                // Navigates at once, whatever the user granted, without the 10-second delay used
                // when permissions were already held.
                Class launchPage;

                FlagOptions loginOptions = new FlagOptions();
                loginOptions.setFetchLogin(true);
                if (accountManager.loadSettings(loginOptions).isUserLogin()) {
                    launchPage = BaseActivity.class;
                } else {
                    FlagOptions launchOptions = new FlagOptions();
                    launchOptions.setFetchFirstLaunch(true);
                    if (accountManager.loadSettings(launchOptions).isFirstLaunch()) {
                        launchPage = OnBoarding.class;
                    } else {
                        launchPage = BaseActivity.class;
                    }
                }

                launchActivity(launchPage);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the clip when the activity returns to the foreground; this also runs right after
        // onCreate on first start.
        videoView.start();
    }
}
