package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.CategorizedNews;
import com.selvanor.vlogger.ActivityUtil.ListOfCategories;
import com.selvanor.vlogger.ActivityUtil.ListOfNews;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The Home tab's taps: a recent post, a category, the two "More" links, and the no-internet card's retry. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    private BaseActivity home() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        Host.waitFor(() -> Host.texts(feed(main)).contains("World"));
        return main;
    }

    private static View feed(Activity main) {
        return main.findViewById(R.id.recycler_view_home);
    }

    /** Taps the text as a user would: the nearest view holding it that answers clicks. */
    private static void tap(View root, String text, int index) {
        View view = find(root, text, new int[]{index});
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Host.click(view);
    }

    private static View find(View view, String text, int[] skip) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && skip[0]-- == 0) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingARecentPostOpensReadNewsWithIt() {
        BaseActivity main = home();
        tap(feed(main), "Markets steady ahead of the summit", 0);
        Activity read = Host.follow(main);
        assertEquals(ReadNews.class, read.getClass());
        assertEquals("4", read.getIntent().<NewsObject>getParcelableExtra(AppConstants.ExtraKeys.newsKey).getNewsId());
        assertTrue(Host.texts(read.getWindow().getDecorView()).contains("Markets steady ahead of the summit"));
    }

    @Test
    public void tappingACategoryOpensCategorizedNews() {
        BaseActivity main = home();
        tap(feed(main), "Sports", 0);
        Activity sports = Host.follow(main);
        assertEquals(CategorizedNews.class, sports.getClass());
        RequestConfig category = sports.getIntent().getParcelableExtra(AppConstants.ExtraKeys.categoriesKey);
        assertEquals("3", category.getBaseUrl());
        assertEquals("Sports", ((TextView) sports.findViewById(R.id.txt_menu)).getText().toString());
    }

    @Test
    public void moreOpensTheListsOfCategoriesAndOfNews() {
        BaseActivity main = home();
        tap(feed(main), "More", 0);
        Activity categories = Host.follow(main);
        assertEquals(ListOfCategories.class, categories.getClass());
        assertTrue(Host.texts(categories.getWindow().getDecorView()).containsAll(
                List.of("World", "Technology", "Sports", "Culture")));

        // the recent posts' "More" lists them all, also the sixth that Home leaves out
        assertFalse(Host.texts(feed(main)).contains("City marathon draws a record crowd"));
        tap(feed(main), "More", 1);
        Activity news = Host.follow(main);
        assertEquals(ListOfNews.class, news.getClass());
        assertTrue(Host.texts(news.getWindow().getDecorView()).contains("City marathon draws a record crowd"));
        // with each post's picture from the server (64 px wide), not the app icon
        ImageView picture = news.findViewById(R.id.image_news);
        Host.waitFor(() -> picture.getDrawable().getIntrinsicWidth() == 64);
    }

    @Test
    public void offlineTheNoInternetCardShowsAndItsRetryLoadsTheFeedOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        assertTrue(Host.texts(feed(main)).containsAll(List.of("No Internet Connection", "Try Again")));
        tap(feed(main), "Try Again", 0);
        assertTrue(Host.texts(feed(main)).contains("No Internet Connection"));

        shadowOf(cm).setActiveNetworkInfo(online);
        tap(feed(main), "Try Again", 0);
        Host.waitFor(() -> Host.texts(feed(main)).contains("Harbour city opens new tidal barrier"));
        assertFalse(Host.texts(feed(main)).contains("No Internet Connection"));
    }
}
