/*
 * Abstract base for screens that host the YouTube player. Subclasses must supply the player
 * provider and handle a successful initialization, while this class answers a failed
 * initialization with a long toast showing a generic error string.
 */
package com.selvanor.vlogger.base;

import android.widget.Toast;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class AppBaseActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        AppUtils.showToast(this, AppUtils.getString(this, R.string.something_went_wrong), Toast.LENGTH_LONG);
    }
}
