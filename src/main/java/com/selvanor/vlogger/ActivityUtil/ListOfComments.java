/*
 * Lists the comments of a post received through the launching Intent, one per row, and loads a
 * banner ad. onCreate reads the extra, then setupViews fills the comments list and attaches the
 * adapter, then setupAds runs. The order matters because setupViews dereferences commentsFeed.
 * When the post has no comments, one KeyedLabel with a title, tagline and drawable is shown
 * instead, so the adapter receives either comment objects or that single placeholder.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.AdapterUtil.CommentAdapter;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.KeyedLabel;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListOfComments extends AppCompatActivity implements View.OnClickListener {


    private RecyclerView commentsRecycler;
    private CommentAdapter commentAdapter;
    private GridLayoutManager layoutManager;
    private ImageView backButton;
    private TextView titleText;
    private NewsObject commentsFeed;
    /**
     * Holds either the post's comments or, when there are none, exactly one KeyedLabel
     * placeholder.
     */
    private ArrayList<Object> comments = new ArrayList<>();

    private void readIntentExtras() {
        // Reads postCommentsKey, not the objectKey used by the other list screens. A missing extra
        // gives null, and setupViews would throw at getComments.
        commentsFeed = (NewsObject) getIntent().getParcelableExtra(AppConstants.ExtraKeys.postCommentsKey);
    }

    private void setupAds() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        mAdView.loadAd(adRequest.build());
    }

    private void setupViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtils.getString(this, R.string.comment));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        AppDataStore sessionManager = new AppDataStore(this);
        comments.addAll(commentsFeed.getComments());
        // Logs the count before any placeholder is added, so a post with no comments logs 0.
        AppUtils.logMessage("Comment Size", String.valueOf(comments.size()));
        // Show a placeholder entry when there are no comments
        if (comments.size() > 0) {

        } else
            comments.add(new KeyedLabel(AppUtils.getString(this, R.string.no_comment_title), AppUtils.getString(this, R.string.no_comment_tagline), R.drawable.place_holder_comments));
        // A span count of 1 makes the grid a single vertical column, one comment per row.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        commentsRecycler = (RecyclerView) findViewById(R.id.recycler_view_comment);
        commentsRecycler.setLayoutManager(layoutManager);
        // The adapter keeps the same comments list that was just filled, so its positions match
        // that list's entries.
        commentAdapter = new CommentAdapter(ListOfComments.this, comments) {
            @Override
            public void onRetry() {

            }
        };
        commentsRecycler.setAdapter(commentAdapter);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            ListOfComments.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_comments);
        readIntentExtras();
        setupViews();
        setupAds();
    }
}
