/*
 * Shows one NewsItem's link in an in-app WebView, with toolbar buttons to go back, reopen the link
 * through AppUtils.openUrl and share its title and link. A banner ad is hidden when it fails to
 * load. onCreate reads the intent extra before setupViews, because setupViews loads the item's
 * link at once.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.NewsItem;
import com.selvanor.vlogger.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Browser extends AppCompatActivity implements View.OnClickListener {

    private NewsItem newsItem;
    private TextView titleText;
    private ImageView backButton, browserButton, shareButton;
    private WebView webView;

    private void readExtras()
    {
        // The caller must put a NewsItem under newsUrlKey. It is read once and then used by
        // setupViews and by every button.
        newsItem = getIntent().getParcelableExtra(AppConstants.ExtraKeys.newsUrlKey);
    }

    private void setupAds()
    {
        final AdView adView = (AdView)findViewById(R.id.adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConstants.AdIds.interstitialAdUnitId);
        AdRequest request = builder.build();
        // On a load failure the banner is set to GONE so it takes no space; the other override
        // sets it back to VISIBLE.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void d() {
                super.d();
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(request);
    }

    private void setupViews()
    {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtils.getString(Browser.this, R.string.browser));

        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        // The toolbar's image_favourite slot is reused here as the open-in-browser button.
        browserButton = (ImageView) findViewById(R.id.image_favourite);
        browserButton.setVisibility(View.VISIBLE);
        browserButton.setImageResource(R.drawable.ic_browser);

        shareButton = (ImageView) findViewById(R.id.image_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_icon);

        webView = (WebView)findViewById(R.id.webview_browser);
        webView.loadUrl(newsItem.getLink());

        backButton.setOnClickListener(this);
        browserButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Separate ifs, and each button matches one branch. Back only finishes, which returns to
        // the previous screen.
        if(v == backButton)
        {
            finish();
        }

        if(v == browserButton)
        {
            String url = newsItem.getLink();
            AppUtils.openUrl(Browser.this, url);
        }

        if(v == shareButton)
        {
            // Builds two labelled lines from string resources. For example, if the labels are
            // Title and Link, the text is "Title : <news title> \nLink : <news link>".
            String title = AppUtils.getString(Browser.this, R.string.title);
            String link = AppUtils.getString(Browser.this, R.string.link);

            String text = title + " : " + newsItem.getTitle() + " \n" +
                    link + " : " + newsItem.getLink();

            AppUtils.shareText(Browser.this, text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        readExtras();
        setupViews();
        setupAds();
    }
}
