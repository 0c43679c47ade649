/*
 * Introduces the app with three swipeable pages, each an OnBoardFragment built from an icon, a
 * title and a tagline, shown in a ViewPager with a linked page indicator. Skip writes the
 * first-launch flags to settings, opens BaseActivity and closes this screen. Login and sign-up
 * open their own screens on top and leave this one in the back stack.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.selvanor.vlogger.AdapterUtil.ArticlePagerAdapter;
import com.selvanor.vlogger.AdapterUtil.ExtensiblePageIndicator;
import com.selvanor.vlogger.FragmentUtil.OnBoardFragment;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.Attachment;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.util.AppUtils;

import java.util.ArrayList;

public class OnBoarding extends AppCompatActivity implements View.OnClickListener {

    private TextView loginText;
    private TextView signUpText;
    private TextView skipText;
    private ViewPager viewPager;
    private ExtensiblePageIndicator pageIndicator;
    private AppDataStore presenter;
    private ArticlePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void initViews() {
        loginText = (TextView) findViewById(R.id.txt_login);
        signUpText = (TextView) findViewById(R.id.txt_sign_up);
        skipText = (TextView) findViewById(R.id.txt_skip);
        presenter = new AppDataStore(this);

        // The order of adds is the swipe order: news, interview, then talk show.
        fragments.add(OnBoardFragment.newInstance(new Attachment(R.drawable.news_icon,
                AppUtils.getString(this, R.string.news_title_board),
                AppUtils.getString(this, R.string.news_tagline_board))));
        fragments.add(OnBoardFragment.newInstance(new Attachment(R.drawable.interview_icon,
                AppUtils.getString(this, R.string.interview_title_board),
                AppUtils.getString(this, R.string.interview_tagline_board))));
        fragments.add(OnBoardFragment.newInstance(new Attachment(R.drawable.talkshow_icon,
                AppUtils.getString(this, R.string.talk_title_board),
                AppUtils.getString(this, R.string.talk_tagline_board))));
        pageIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager_boarding);
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);

        skipText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        signUpText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == skipText) {
            // A fresh settings object gets only the two first-launch fields before it is saved.
            SharedPrefObject settings = new SharedPrefObject();
            settings.setSaveFirstLaunch(true);
            settings.setFirstLaunch(false);
            presenter.saveSettings(settings);

            Intent intent = new Intent(this, BaseActivity.class);
            startActivity(intent);
            // Finishing here means back does not return to onboarding after a skip.
            finish();
        }
        // Login and sign-up do not finish this activity, so pressing back on them returns here.
        if (view == loginText) {
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
        }
        if (view == signUpText) {
            Intent intent = new Intent(this, SignUp.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        initViews();
    }
}
