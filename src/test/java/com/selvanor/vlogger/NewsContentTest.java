package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.CategorizedNews;
import com.selvanor.vlogger.ActivityUtil.NotificationReadNews;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.ActivityUtil.Splash;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.NewsObject;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The screens that load posts from the server: a category's news, an article's related posts, a post by id. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentTest {

    private static BaseActivity home() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        Host.waitFor(() -> Host.texts(root(main)).contains("World"));
        return main;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the text as a user would: the nearest view holding it that answers clicks. */
    private static void tap(Activity activity, String text) {
        View view = find(root(activity), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Host.click(view);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts after the first occurrence of the given one. */
    private static List<String> after(Activity activity, String text) {
        List<String> texts = Host.texts(root(activity));
        return texts.subList(texts.indexOf(text) + 1, texts.size());
    }

    @Test
    public void aCategoryListsItsPostsWithTheirPictures() {
        BaseActivity main = home();
        tap(main, "Sports");
        Activity sports = Host.follow(main);
        assertEquals(CategorizedNews.class, sports.getClass());
        Host.waitFor(() -> Host.texts(root(sports)).contains("City marathon draws a record crowd"));
        List<String> texts = Host.texts(root(sports));
        assertTrue(texts.contains("Local team wins the regional final"));
        assertFalse(texts.contains("Markets steady ahead of the summit"));

        // each card shows its post's picture from the server (64 px wide), not the app icon
        ImageView picture = sports.findViewById(R.id.image_news);
        Host.waitFor(() -> picture.getDrawable().getIntrinsicWidth() == 64);
    }

    @Test
    public void aCategoryWithoutPostsShowsTheNoNewsState() {
        BaseActivity main = home();
        tap(main, "More");
        Activity categories = Host.follow(main);
        tap(categories, "Culture");
        Activity culture = Host.follow(categories);
        assertEquals(CategorizedNews.class, culture.getClass());
        Host.waitFor(() -> Host.texts(root(culture)).contains("No News Found"));
    }

    @Test
    public void readNewsAddsTheRelatedPostsBelowTheArticle() {
        BaseActivity main = home();
        tap(main, "Markets steady ahead of the summit");
        Activity read = Host.follow(main);
        assertEquals(ReadNews.class, read.getClass());
        Host.waitFor(() -> Host.texts(root(read)).contains("City marathon draws a record crowd"));
        List<String> related = after(read, "Markets steady ahead of the summit");
        assertTrue(related.containsAll(List.of("Harbour city opens new tidal barrier", "City marathon draws a record crowd")));
        assertFalse(related.contains("New phone battery lasts a week"));

        tap(read, "City marathon draws a record crowd");
        Intent next = shadowOf(read).getNextStartedActivity();
        assertEquals(ReadNews.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.<NewsObject>getParcelableExtra(AppConstants.ExtraKeys.newsKey).getNewsId());
        assertTrue(read.isFinishing());
    }

    @Test
    public void anOpenedNotificationLoadsItsPostByIdWithTheRelatedPosts() throws Exception {
        ShadowApplication app = shadowOf(Host.app());
        OneSignal.notificationOpened(new OSNotificationOpenResult(
                new JSONObject("{\"notification\":{\"payload\":{\"additionalData\":{\"post_id\":\"6\"}}}}")));
        Intent opened = app.getNextStartedActivity();
        assertEquals("6", opened.getStringExtra(AppConstants.ExtraKeys.articleIdKey));
        Activity read = Host.start(NotificationReadNews.class, opened);
        Host.waitFor(() -> Host.texts(root(read)).contains("Harbour city opens new tidal barrier"));
        // post 6 is in Sports and World: posts 1, 3 and 4 are related, 5 is not
        List<String> related = after(read, "City marathon draws a record crowd");
        assertTrue(related.containsAll(List.of("Harbour city opens new tidal barrier",
                "Local team wins the regional final", "Markets steady ahead of the summit")));
        assertFalse(related.contains("New phone battery lasts a week"));

        // a notification without a post opens the app from its start
        OneSignal.notificationOpened(new OSNotificationOpenResult(new JSONObject("{\"notification\":{\"payload\":{}}}")));
        assertEquals(Splash.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
