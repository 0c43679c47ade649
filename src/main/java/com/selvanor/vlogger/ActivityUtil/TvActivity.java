/*
 * Plays a video from a URL passed in the launching intent, with a back button that closes the
 * screen and a share button that sends the URL as text. onCreate reads the URL before setupViews
 * uses it, and also advances a shared counter that loads an ad on every fourth opening.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.util.AppUtils;

public class TvActivity extends AppCompatActivity implements View.OnClickListener, c.c.a.a.k.d_2 {
    private VideoView videoView;
    private String videoUrl;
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

        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setVideoURI(Uri.parse(videoUrl));

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    // Called by the player once the video is prepared
    @Override
    public void a() {
        videoView.f();
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a click comes from one view, so at most one action
        // runs.
        if (v == backButton) {
            finish();
        }

        if (v == shareButton) {
            AppUtils.shareText(this, videoUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        // Must run before setupViews, which parses videoUrl into the player's URI.
        readIntentExtras();
        setupViews();
        // AppConstants.selectedTab is shared with YoutubePlay, so openings of either player add to
        // one count; for example, starting from 0, the fourth opening reaches 4, loads an ad and
        // resets the count to 0.
        AppConstants.selectedTab++;
        if (AppConstants.selectedTab >= 4) {
            AppUtils.loadAd(this);
            AppConstants.selectedTab = 0;
        }
    }
}
