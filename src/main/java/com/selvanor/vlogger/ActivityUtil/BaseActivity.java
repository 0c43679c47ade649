/*
 * Hosts the main screen: a four-tab bottom bar and a side drawer list, both of which swap
 * fragments into the fragment_content container. Bottom-bar taps and most drawer rows go through
 * selectTab, which recolours the chosen tab, builds its fragment and hands it to showFragment.
 * Drawer rows 2 and 3 build a NewsFragment directly and leave the tab colours as they were.
 * onCreate must inflate activity_base before initViews and setupDrawerMenu look up their views.
 * Back and the drawer's last row open a confirm dialog whose done button finishes the activity.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selvanor.vlogger.FragmentUtil.FavouriteFragment;
import com.selvanor.vlogger.FragmentUtil.Home;
import com.selvanor.vlogger.FragmentUtil.NewsFragment;
import com.selvanor.vlogger.FragmentUtil.Setting;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.TextviewUtil.UbuntuRegularTextview;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.adapter.DrawerAdapter;
import com.selvanor.vlogger.adapter.DrawerItem;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.util.AppUtils;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Drawer rows in display order. setupDrawerMenu fills the list and DrawerAdapter renders it,
     * so this order fixes the positions that onItemClick tests.
     */
    private ArrayList<DrawerItem> menuItems = new ArrayList<>();
    private DrawerAdapter drawerAdapter;
    private ListView drawerList;
    /**
     * Static, so it can be reached without an instance; each instance's initViews overwrites it
     * with its own DrawerLayout, and onItemClick closes the drawer through it.
     */
    public static DrawerLayout drawer;
    /**
     * Set only by drawer rows 2 and 3 in onItemClick; tab selection does not update it.
     */
    private Fragment currentFragment;
    private LinearLayout homeLayout, newsLayout, favouriteLayout, settingLayout;
    private ImageView homeIcon, newsIcon, favouriteIcon, settingIcon;
    private UbuntuRegularTextview homeText, newsText, favouriteText, settingText;
    /**
     * Loads stored settings; selectTab reads the login flag from it for the favourites tab.
     */
    private AppDataStore dataManager;

    /**
     * Builds a NewsFragment whose arguments hold value under key and the string values under the
     * key named by type. Every caller passes Home.lastNews with the same two keys and varies only
     * the content type: newsArticleType for the News tab, interviewType for drawer row 2 and
     * liveTvType for row 3.
     */
    private Fragment createNewsFragment(String key, Parcelable value, String type, String values)
    {
        Fragment fragment = null;

        Bundle bundle = new Bundle();
        bundle.putParcelable(key, value);
        bundle.putString(type, values);

        fragment = new NewsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shows a title-less dialog from confirm_dialog_layout with a transparent window background.
     * Cancel only dismisses it; done finishes this activity and then dismisses the dialog.
     */
    private void showExitDialog(Context context)
    {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.confirm_dialog_layout);

        LinearLayout cancelLayout = (LinearLayout)dialog.findViewById(R.id.layout_cancel);
        LinearLayout doneLayout = (LinearLayout)dialog.findViewById(R.id.layout_done);

        cancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss still runs after finish, so the dialog window is closed before the
                // activity goes away.
                finish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Highlights the tab whose layout is passed in and shows its fragment. Each branch paints its
     * own text and icon colorPrimaryDark and the other three un_selected, so only one tab stays
     * highlighted. A view matching no tab leaves fragment null, which showFragment ignores.
     */
    private void selectTab(View view)
    {
        Fragment fragment = null;

        if(view == homeLayout)
        {
            homeText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.colorPrimaryDark));
            homeIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));

            newsText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            favouriteText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            settingText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            newsIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            favouriteIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            settingIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            fragment = new Home();
        }

        else if(view == newsLayout)
        {
            newsText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.colorPrimaryDark));
            newsIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));

            homeText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            favouriteText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            settingText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            homeIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            favouriteIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            settingIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            // The News tab uses the same fragment builder as the drawer, with the article content
            // type.
            fragment = createNewsFragment(AppConstants.ExtraKeys.objectKey, Home.lastNews, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.newsArticleType);
        }

        else if(view == favouriteLayout)
        {
            // Favourites need a logged-in user, and the login flag is read from settings on every
            // tap. Without a login, OnBoarding is started and the method returns before any
            // recolouring or fragment swap, so the previous tab stays highlighted and shown. This
            // branch reads dataManager, which initViews creates only after the first home
            // selection.
            FlagOptions options = new FlagOptions();
            options.setFetchLogin(true);
            SharedPrefObject userInfo = dataManager.loadSettings(options);

            if(!userInfo.isUserLogin())
            {
                startActivity(new Intent(this, OnBoarding.class));
                return;
            }

            favouriteText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.colorPrimaryDark));
            favouriteIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));

            homeText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            newsText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            settingText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            homeIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            newsIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            settingIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));

            fragment = new FavouriteFragment();
        }

        else if(view == settingLayout)
        {
            settingText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.colorPrimaryDark));
            settingIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));

            homeText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            newsText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            favouriteText.setTextColor(AppUtils.getColor(BaseActivity.this, R.color.un_selected));
            homeIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            newsIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));
            favouriteIcon.setColorFilter(AppUtils.getColor(getApplicationContext(), R.color.un_selected));

            fragment = new Setting();
        }

        showFragment(fragment);
    }

    /**
     * Replaces whatever fragment is in fragment_content, and null is a no-op. commit schedules the
     * transaction, so the swap happens after this call returns, not inside it.
     */
    private void showFragment(Fragment fragment)
    {
        if(fragment != null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.fragment_content, fragment);
            transaction.commit();
        }
    }

    /**
     * Builds the six drawer rows in fixed order: home, videos, live streaming, favourites, setting
     * and exit. It then attaches the adapter and a header view. The header takes list position 0,
     * so the rows sit at positions 1 to 6, and onItemClick hard-codes those numbers; adding or
     * reordering rows means updating it too.
     */
    private void setupDrawerMenu()
    {
        menuItems.add(new DrawerItem(AppUtils.getString(
                BaseActivity.this, R.string.home), AppConstants.ResourceIds.home, false, "0"));
        menuItems.add(new DrawerItem(AppUtils.getString(
                BaseActivity.this, R.string.videos), AppConstants.ResourceIds.videos, false, "0"));
        menuItems.add(new DrawerItem(AppUtils.getString(
                BaseActivity.this, R.string.live_streaming), AppConstants.ResourceIds.liveStreaming, false, "0"));
        menuItems.add(new DrawerItem(AppUtils.getString(
                BaseActivity.this, R.string.favourites), AppConstants.ResourceIds.favourites, false, "0"));
        menuItems.add(new DrawerItem(AppUtils.getString(
                BaseActivity.this, R.string.setting), AppConstants.ResourceIds.setting, false, "0"));
        menuItems.add(new DrawerItem(AppUtils.getString(
                BaseActivity.this, R.string.exit_app), AppConstants.ResourceIds.exitApp, false, "0"));

        drawerList = (ListView) findViewById(R.id.list_drawer);
        drawerAdapter = new DrawerAdapter(this, menuItems);
        drawerList.setAdapter(drawerAdapter);
        final View header = getLayoutInflater().inflate(R.layout.drawer_header, null, false);
        drawerList.addHeaderView(header);
        drawerList.setOnItemClickListener(this);
    }

    /**
     * Binds the drawer and the icon, label and layout of each of the four tabs, then selects the
     * home tab. selectTab must come after all twelve tab views are bound, because every branch
     * recolours all of them.
     */
    private void initViews()
    {
        drawer = (DrawerLayout) findViewById(R.id.layout_drawer);
        homeLayout = (LinearLayout)findViewById(R.id.layout_home);
        homeIcon = (ImageView) findViewById(R.id.image_home);
        homeText = (UbuntuRegularTextview) findViewById(R.id.txt_home);

        newsLayout = (LinearLayout) findViewById(R.id.layout_news);
        newsIcon = (ImageView) findViewById(R.id.image_news);
        newsText = (UbuntuRegularTextview) findViewById(R.id.txt_news);

        favouriteLayout = (LinearLayout) findViewById(R.id.layout_favourite);
        favouriteIcon = (ImageView) findViewById(R.id.image_favourite);
        favouriteText = (UbuntuRegularTextview) findViewById(R.id.txt_favourite);

        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
        settingIcon = (ImageView) findViewById(R.id.image_setting);
        settingText = (UbuntuRegularTextview) findViewById(R.id.txt_setting);

        // Runs before dataManager exists; this works only because the home branch does not read
        // it.
        selectTab(homeLayout);

        dataManager = new AppDataStore(BaseActivity.this);

        homeLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    /**
     * Back never pops fragments or closes directly; it always asks for confirmation through the
     * exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog(BaseActivity.this);
    }

    /**
     * Routes taps on the four tab layouts to selectTab and ignores any other view. The checks are
     * separate ifs, but a view equals at most one layout, so at most one runs.
     */
    @Override
    public void onClick(View v) {

       if(v == homeLayout)
       {
           selectTab(v);
       }

       if(v == newsLayout)
       {
           selectTab(v);
       }

        if(v == favouriteLayout)
        {
            selectTab(v);
        }

        if(v == settingLayout)
        {
            selectTab(v);
        }
    }

    /**
     * Order matters: the layout must be inflated before initViews and setupDrawerMenu call
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        initViews();
        setupDrawerMenu();
    }

    /**
     * Closes the drawer first on every tap, so a header tap does nothing else. Rows 1, 4 and 5
     * reuse selectTab so the bottom bar follows the choice. Rows 2 and 3 show a NewsFragment
     * directly without touching the tab colours.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawer.closeDrawer(Gravity.LEFT);

        // Position 0 is the drawer header view
        if(position == 1)
        {
            selectTab(homeLayout);
        }

        else if(position == 2)
        {
            // Videos row: the same fragment class as the News tab but with interviewType, kept in
            // currentFragment.
            currentFragment = createNewsFragment(AppConstants.ExtraKeys.objectKey, Home.lastNews, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.interviewType);
            showFragment(currentFragment);
            return;
        }

        else if(position == 3)
        {
            // Live streaming row: same as above with liveTvType.
            currentFragment = createNewsFragment(AppConstants.ExtraKeys.objectKey, Home.lastNews, AppConstants.ExtraKeys.objectTypeKey, AppConstants.ContentTypes.liveTvType);
            showFragment(currentFragment);
            return;
        }

        else if(position == 4)
        {
            // Still goes through the login check in selectTab, so a logged-out user gets
            // OnBoarding after the drawer closes.
            selectTab(favouriteLayout);
        }

        else if(position == 5)
        {
            selectTab(settingLayout);
        }

        else if(position == 6)
        {
            // Exit row shows the same confirmation as the back button.
            showExitDialog(BaseActivity.this);
        }
    }
}
