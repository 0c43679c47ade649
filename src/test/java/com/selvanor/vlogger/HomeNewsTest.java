/*
 * Each test starts either from BaseActivity through home, which waits for the feed, or from a
 * screen started directly. It then taps visible texts as a user would, and Host.follow starts
 * whatever screen the tap asked for. Assertions check the started class, the extras it received
 * and the texts it shows, with waitFor wherever the content comes from the server. tap, find and
 * after search the whole decor view, so visible text anywhere in the window counts.
 */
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.CategorizedNews;
import com.selvanor.vlogger.ActivityUtil.ListOfCategories;
import com.selvanor.vlogger.ActivityUtil.ListOfNews;
import com.selvanor.vlogger.ActivityUtil.NotificationReadNews;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestConfig;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The Home tab's taps and the screens they open with posts from the server: a category's news, the lists behind
 * "More", an article with its related posts; a post opened by id from a notification; the no-internet card.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

    @Rule
    public final TestRule settle = Host.settle();

    /**
     * Returns the main screen only once the category World is shown, so callers can tap feed items
     * right away.
     */
    private static BaseActivity home() {
        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        Host.waitFor(() -> texts(main).contains("World"));
        return main;
    }

    /**
     * Collects from the decor view, so headers count as well as list contents.
     */
    private static List<String> texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    /** Taps the (index+1)th shown text as a user would: the nearest view holding it that answers clicks. */
    private static void tap(Activity activity, String text, int index) {
        // The skip count sits in a one-element array so that every recursive call of find
        // decrements the same counter. When no visible view holds the text, find returns null and
        // the loop below fails.
        View view = find(activity.getWindow().getDecorView(), text, new int[]{index});
        // Climbs from the matching TextView to the nearest ancestor that has a click listener, for
        // example from a post title up to the row that opens it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Host.click(view);
    }

    private static View find(View view, String text, int[] skip) {
        // Hidden and gone subtrees are skipped, like in Host.texts, so an index counts the same
        // matches a test sees in the visible text list.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Because of the &&, skip[0]-- only runs on a text match, so each match uses up one count
        // and the match found at zero is returned. For example, index 1 passes over the first More
        // and returns the second.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && skip[0]-- == 0) {
            return view;
        }
        // The loop condition also does the ViewGroup check, so a leaf view falls straight through
        // to the null return.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, skip);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts after the first one equal to the given one. */
    private static List<String> after(Activity activity, String text) {
        List<String> texts = texts(activity);
        // If the text is absent, indexOf gives -1, so the sublist starts at 0 and covers the whole
        // list.
        return texts.subList(texts.indexOf(text) + 1, texts.size());
    }

    /** Waits until the first post picture shows the server's image (64 px wide), not the app icon. */
    private static void waitForPicture(Activity activity) {
        // Only the first view with the id image_news is checked.
        ImageView picture = activity.findViewById(R.id.image_news);
        Host.waitFor(() -> picture.getDrawable().getIntrinsicWidth() == 64);
    }

    @Test
    public void aTappedCategoryOpensCategorizedNewsWithItsPosts() {
        BaseActivity main = home();
        // The test expects the tap to pass a RequestConfig with id 3 for Sports, and the new
        // screen's header to show the category name.
        tap(main, "Sports", 0);
        Activity sports = Host.follow(main);
        assertEquals(CategorizedNews.class, sports.getClass());
        assertEquals("3", sports.getIntent().<RequestConfig>getParcelableExtra(AppConstants.ExtraKeys.categoriesKey).getId());
        assertEquals("Sports", ((TextView) sports.findViewById(R.id.txt_menu)).getText().toString());

        // Posts load from the server after the screen opens, so the test waits for one Sports post
        // before checking that a World-only post is absent.
        Host.waitFor(() -> texts(sports).contains("City marathon draws a record crowd"));
        assertTrue(texts(sports).contains("Local team wins the regional final"));
        assertFalse(texts(sports).contains("Markets steady ahead of the summit"));
        waitForPicture(sports);
    }

    @Test
    public void categoriesMoreListsThemAllAndOneWithoutPostsShowsTheNoNewsState() {
        BaseActivity main = home();
        // Index 0 is the More under the categories, which comes before the recent posts' More in
        // depth-first order.
        tap(main, "More", 0);
        Activity categories = Host.follow(main);
        assertEquals(ListOfCategories.class, categories.getClass());
        assertTrue(texts(categories).containsAll(List.of("World", "Technology", "Sports", "Culture")));

        // The server has no posts in Culture, so this screen is expected to settle on its empty
        // message.
        tap(categories, "Culture", 0);
        Activity culture = Host.follow(categories);
        assertEquals(CategorizedNews.class, culture.getClass());
        Host.waitFor(() -> texts(culture).contains("No News Found"));
    }

    @Test
    public void recentPostsMoreListsThemAllInListOfNews() {
        BaseActivity main = home();
        // Home shows five of the six recent posts
        assertFalse(texts(main).contains("City marathon draws a record crowd"));
        // The second More on the home feed belongs to the recent posts.
        tap(main, "More", 1);
        Activity news = Host.follow(main);
        assertEquals(ListOfNews.class, news.getClass());
        assertTrue(texts(news).containsAll(List.of("Harbour city opens new tidal barrier", "City marathon draws a record crowd")));
        waitForPicture(news);
    }

    @Test
    public void aTappedRecentPostOpensReadNewsWithItsRelatedPostsBelow() {
        BaseActivity main = home();
        tap(main, "Markets steady ahead of the summit", 0);
        Activity read = Host.follow(main);
        assertEquals(ReadNews.class, read.getClass());
        // The tapped post reaches ReadNews as a NewsObject extra under newsKey.
        assertEquals("4", read.getIntent().<NewsObject>getParcelableExtra(AppConstants.ExtraKeys.newsKey).getNewsId());

        // post 4 is in World, as are posts 1 and 6
        Host.waitFor(() -> texts(read).contains("City marathon draws a record crowd"));
        // Only the texts after the article's own title are taken as related posts, so the title
        // itself stays out of the check.
        List<String> related = after(read, "Markets steady ahead of the summit");
        assertTrue(related.containsAll(List.of("Harbour city opens new tidal barrier", "City marathon draws a record crowd")));
        assertFalse(related.contains("New phone battery lasts a week"));

        // Tapping a related post starts another ReadNews for post 6 and finishes this one, so the
        // test reads the started intent instead of following it.
        tap(read, "City marathon draws a record crowd", 0);
        Intent next = shadowOf(read).getNextStartedActivity();
        assertEquals(ReadNews.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.<NewsObject>getParcelableExtra(AppConstants.ExtraKeys.newsKey).getNewsId());
        assertTrue(read.isFinishing());
    }

    @Test
    public void aPostOpenedByIdLoadsItWithTheRelatedPosts() {
        // Only the id is passed; the screen has to fetch the post and its related posts from the
        // server itself.
        Intent opened = new Intent().putExtra(AppConstants.ExtraKeys.articleIdKey, "6");
        Activity read = Host.start(NotificationReadNews.class, opened);
        Host.waitFor(() -> texts(read).contains("Harbour city opens new tidal barrier"));
        // post 6 is in Sports and World: posts 1, 3 and 4 are related, 5 is not
        List<String> related = after(read, "City marathon draws a record crowd");
        assertTrue(related.containsAll(List.of("Harbour city opens new tidal barrier",
                "Local team wins the regional final", "Markets steady ahead of the summit")));
        assertFalse(related.contains("New phone battery lasts a week"));
    }

    @Test
    public void offlineTheNoInternetCardShowsAndItsRetryLoadsTheFeedOnceOnline() {
        // Host.app starts the server and installs the request-counting executor before the
        // connectivity shadow is changed.
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the test can restore it later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Marks Wi-Fi as disconnected before BaseActivity starts, so the app finds no connection
        // on its first load.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        BaseActivity main = Host.start(BaseActivity.class, new Intent());
        // No waitFor is used, because the offline card is expected right after start without any
        // server call.
        assertTrue(texts(main).containsAll(List.of("No Internet Connection", "Try Again")));
        tap(main, "Try Again", 0);
        // A retry while still offline keeps the card.
        assertTrue(texts(main).contains("No Internet Connection"));

        // Restoring the saved network lets the next retry reach the server, and the feed replaces
        // the card.
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(main, "Try Again", 0);
        Host.waitFor(() -> texts(main).contains("Harbour city opens new tidal barrier"));
        assertFalse(texts(main).contains("No Internet Connection"));
    }
}
