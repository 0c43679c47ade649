/*
 * Plays a YouTube video whose link arrives as an intent extra, with back and share buttons that
 * behave as on the other player screen. setupViews extracts the video id from the link and
 * initializes the YouTubePlayerView with the API key, passing this activity to receive the result.
 * On a fresh start, a successful initialization stores the player and gives it the id. onCreate
 * also advances the shared ad counter.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.base.AppBaseActivity;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlay extends AppBaseActivity implements View.OnClickListener {
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer youTubePlayer;
    private String videoUrl, videoId;
    private TextView titleView;
    private ImageView backButton, shareButton;

    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra(AppConstants.ExtraKeys.videoUrlKey);
    }

    private void setupViews() {
        titleView = (TextView) findViewById(R.id.txt_menu);
        titleView.setText(AppUtils.getString(this, R.string.video_player));

        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        shareButton = (ImageView) findViewById(R.id.image_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_icon);

        // Depends on videoUrl, so readIntentExtras must already have run; the player is later
        // given this id, not the full link.
        videoId = AppUtils.extractYoutubeId(videoUrl);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubePlayerView.initialize(getString(R.string.youtube_api_key), this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the same view that setupViews stores in youTubePlayerView.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has brought back its earlier state, so no video is
        // handed over and the field stays unset.
        if (!wasRestored) {
            youTubePlayer = player;

            // Hand the video id to the player
            youTubePlayer.a(videoId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }

        if (v == shareButton) {
            AppUtils.shareText(this, videoUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_play);
        readIntentExtras();
        setupViews();
        // Shares the counter with TvActivity: every fourth opening, counting both player screens,
        // loads an ad and resets the count.
        AppConstants.selectedTab++;
        if (AppConstants.selectedTab >= 4) {
            AppUtils.loadAd(this);
            AppConstants.selectedTab = 0;
        }
    }
}
