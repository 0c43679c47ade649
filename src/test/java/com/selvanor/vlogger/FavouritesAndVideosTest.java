package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.ExclusiveInterview;
import com.selvanor.vlogger.ActivityUtil.ListOfNews;
import com.selvanor.vlogger.ActivityUtil.Profile;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.ActivityUtil.TvActivity;
import com.selvanor.vlogger.ActivityUtil.YoutubePlay;
import com.selvanor.vlogger.blog.User;
import com.selvanor.vlogger.config.AppConstants.ContentTypes;
import com.selvanor.vlogger.config.AppConstants.DbAction;
import com.selvanor.vlogger.config.AppConstants.ExtraKeys;
import com.selvanor.vlogger.config.AppConstants.ScreenType;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.RequestSpec;
import com.selvanor.vlogger.model.SharedPrefObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The favourites tab, the video and live lists, and the interview screen with its players. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndVideosTest {

    @Test
    public void favouritesAddedFromTheScreensAreListedOpenedAndDeleted() {
        NewsObject home = home();
        Host.click(interview(home.getExclusiveVideos().get(0), ContentTypes.interviewType).findViewById(R.id.image_favourite));
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        login("Fay");
        favourite(interview(home.getExclusiveVideos().get(0), ContentTypes.interviewType));
        favourite(interview(home.getRecommended().get(0), ContentTypes.liveTvType));
        ReadNews read = Host.start(ReadNews.class, extra(ExtraKeys.newsKey, post(4)));
        Host.waitFor(() -> read.findViewById(R.id.txt_view_comment) != null);
        favourite(read);
        assertEquals(List.of("Markets steady ahead of the summit"), titles(saved()));

        BaseActivity base = Host.start(BaseActivity.class, new Intent());
        Host.click(base.findViewById(R.id.layout_favourite));
        View list = base.findViewById(R.id.recycler_view_favourite);
        Host.waitFor(() -> find(list, R.id.cardview_news).size() == 3);
        assertTrue(Host.texts(list).containsAll(List.of("Interview: the satellite team", "Newsroom Live",
                "Markets steady ahead of the summit")));
        String[] opens = {ExclusiveInterview.class.getName(), ExclusiveInterview.class.getName(), ReadNews.class.getName()};
        String[] types = {ContentTypes.interviewType, ContentTypes.liveTvType, null};
        for (int i = 0; i < 3; i++) {
            Host.click(find(list, R.id.cardview_news).get(i));
            Intent next = next();
            assertEquals(opens[i], next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra(ExtraKeys.objectTypeKey));
        }
        Host.click(base.findViewById(R.id.image_share));
        assertEquals(Profile.class.getName(), next().getComponent().getClassName());

        Host.click(find(list, R.id.delete_btn).get(2));
        Host.waitFor(() -> "Removed from your favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved().isEmpty());
        assertEquals(List.of("Interview: the satellite team", "Newsroom Live"), titles(serverFavourites()));
        Host.click(find(list, R.id.delete_btn).get(0));
        Host.click(find(list, R.id.delete_btn).get(0));
        assertTrue(Host.texts(list).contains("No Favourites"));
        Host.waitFor(() -> "No favourites yet".equals(serverFavourites()));
    }

    @Test
    public void offlineTheFavouritesTabListsAndOpensTheSavedCopies() {
        login("Otto");
        ReadNews read = Host.start(ReadNews.class, extra(ExtraKeys.newsKey, post(5)));
        Host.waitFor(() -> read.findViewById(R.id.txt_view_comment) != null);
        favourite(read);

        shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BaseActivity base = Host.start(BaseActivity.class, new Intent());
        Host.click(base.findViewById(R.id.layout_favourite));
        View list = base.findViewById(R.id.recycler_view_favourite);
        assertTrue(Host.texts(list).contains("New phone battery lasts a week"));
        Host.click(find(list, R.id.cardview_news).get(0));
        Activity copy = Host.follow(base);
        assertEquals(ReadNews.class, copy.getClass());
        WebView web = copy.findViewById(R.id.webview_article);
        assertEquals("file://" + Host.app().getFilesDir().getAbsolutePath() + "/5.mht", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, copy.findViewById(R.id.image_favourite).getVisibility());

        Host.click(find(list, R.id.delete_btn).get(0));
        assertTrue(saved().isEmpty());
        assertTrue(Host.texts(list).contains("No Favourites"));
    }

    @Test
    public void drawerAndMoreListsShowVideosAndStreamsWithAnAdSlotAfterEveryThird() {
        BaseActivity base = Host.start(BaseActivity.class, new Intent());
        Host.waitFor(() -> Host.texts(base.findViewById(R.id.recycler_view_home)).contains("World"));
        ListView drawer = base.findViewById(R.id.list_drawer);
        String[][] lists = {{"Videos", "Interview: the satellite team", "Behind the scenes at the final"},
                {"Live Streaming", "Newsroom Live"}};
        String[] types = {ContentTypes.interviewType, ContentTypes.liveTvType};
        for (int i = 0; i < 2; i++) {
            drawer.performItemClick(null, i + 2, 0);
            Host.idle();
            assertTrue(Host.texts(base.findViewById(R.id.fragment_content)).containsAll(List.of(lists[i])));
            Host.click(find(base.findViewById(R.id.recycler_view_news), R.id.cardview_news).get(0));
            Intent next = next();
            assertEquals(ExclusiveInterview.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra(ExtraKeys.objectTypeKey));
        }

        Intent more = extra(ExtraKeys.objectKey, home()).putExtra(ExtraKeys.objectTypeKey, ContentTypes.newsArticleType);
        ListOfNews news = Host.start(ListOfNews.class, more);
        List<String> shown = new ArrayList<>();
        for (View item : find(news.findViewById(R.id.recycler_view_news), R.id.txt_news_title, R.id.layout_ad)) {
            shown.add(item instanceof TextView ? ((TextView) item).getText().toString()
                    : ((ViewGroup) item).getChildCount() == 1 ? "ad" : "empty ad slot");
        }
        assertEquals(List.of("Harbour city opens new tidal barrier", "Open-source satellite sends its first images",
                "Local team wins the regional final", "ad", "Markets steady ahead of the summit",
                "New phone battery lasts a week", "City marathon draws a record crowd"), shown);
        Host.click(find(news.findViewById(R.id.recycler_view_news), R.id.cardview_news).get(3));
        assertEquals("Markets steady ahead of the summit",
                ((NewsObject) next().getParcelableExtra(ExtraKeys.newsKey)).getTitle());
    }

    @Test
    public void interviewShowsItsDetailsSharesAndPlaysItsVideo() {
        NewsObject home = home();
        ExclusiveInterview video = interview(home.getExclusiveVideos().get(0), ContentTypes.interviewType);
        assertTrue(Host.texts(video.getWindow().getDecorView()).containsAll(List.of("Interview", "Interview: the satellite team",
                "The students behind the satellite talk about building it.", "2026-11-19 | 11:30 AM")));
        ImageView picture = video.findViewById(R.id.image_interview);
        Host.waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.app_icon);
        Host.click(video.findViewById(R.id.image_share));
        assertEquals("Watch Interview: the satellite team: https://www.youtube.com/watch?v=M7lc1UVf-VE",
                next().getStringExtra(Intent.EXTRA_TEXT));
        Host.click(video.findViewById(R.id.layout_interview));
        Activity player = Host.follow(video);
        assertEquals(YoutubePlay.class, player.getClass());
        assertEquals("M7lc1UVf-VE", player.findViewById(R.id.youtube_view).getContentDescription());

        ExclusiveInterview live = interview(home.getRecommended().get(0), ContentTypes.liveTvType);
        assertTrue(Host.texts(live.getWindow().getDecorView()).containsAll(List.of("Talk Show", "Newsroom Live")));
        assertEquals(View.GONE, live.findViewById(R.id.image_share).getVisibility());
        Host.click(live.findViewById(R.id.layout_interview));
        Activity tv = Host.follow(live);
        assertEquals(TvActivity.class, tv.getClass());
        android.widget.VideoView view = tv.findViewById(R.id.video_view);
        assertEquals(Host.server().baseUrl() + "/live/newsroom.m3u8", shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());
    }

    /** The views with any of the ids under the root, in screen order. */
    private static List<View> find(View root, int... ids) {
        List<View> found = new ArrayList<>();
        for (int id : ids) {
            if (root.getId() == id) {
                found.add(root);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), ids));
            }
        }
        return found;
    }

    private static ExclusiveInterview interview(NewsObject item, String type) {
        return Host.start(ExclusiveInterview.class, extra(ExtraKeys.objectKey, item).putExtra(ExtraKeys.objectTypeKey, type));
    }

    /** Taps the screen's favourite button and waits for the server's answer. */
    private static void favourite(Activity screen) {
        ShadowToast.reset();
        Host.click(screen.findViewById(R.id.image_favourite));
        Host.waitFor(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The offline copies in the app's SQLite table. */
    private static List<Object> saved() {
        return new AppDataStore(Host.app()).fetchItems(new RequestSpec().setOperation(DbAction.RETRIEVE));
    }

    private static Object serverFavourites() {
        String user = new AppDataStore(Host.app()).loadSettings(new FlagOptions(true)).getUserId();
        Object answer = ask(ScreenType.FAVOURITES, "{\"user_id\":\"" + user + "\"}");
        return answer instanceof NewsObject ? ((NewsObject) answer).getRelatedItems() : answer;
    }

    private static List<String> titles(Object items) {
        List<String> titles = new ArrayList<>();
        for (Object item : (List<?>) items) {
            titles.add(((NewsObject) item).getTitle());
        }
        return titles;
    }

    private static Intent extra(String key, Parcelable value) {
        return new Intent().putExtra(key, value);
    }

    private static Intent next() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private static Object ask(ScreenType type, String json) {
        Object[] answer = new Object[1];
        new AppDataStore(Host.app()).sendRequest(new RequestInfo(type, json, new Listener() {
            @Override
            public void onSuccess(Object response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(String errorMessage) {
                answer[0] = errorMessage;
            }
        }, null).setEnabled(false));
        Host.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static NewsObject home() {
        return (NewsObject) ask(ScreenType.HOME, "{}");
    }

    private static NewsObject post(int id) {
        return ((NewsObject) ask(ScreenType.SPECIFIC_POST, "{\"post_id\":\"" + id + "\"}")).getRelatedItems().get(0);
    }

    private static void login(String first) {
        User user = (User) ask(ScreenType.REGISTER, "{\"fName\":\"" + first + "\",\"lName\":\"Tester\",\"email\":\""
                + first + System.nanoTime() + "@example.com\",\"password\":\"secret1\"}");
        AppDataStore store = new AppDataStore(Host.app());
        store.saveSettings(new SharedPrefObject().setUserId(String.valueOf(user.getUserId())).setEmail(user.getEmail())
                .setPassword(user.getPassword()).setFirstName(user.getFirstName()).setLastName(user.getLastName())
                .setUserData(true).setPicture(user.getUserPicture()));
        store.saveSettings(new SharedPrefObject().setUserLogin(true).setSaveUserLogin(true));
    }
}
