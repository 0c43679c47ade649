package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.selvanor.vlogger.ActivityUtil.AddComment;
import com.selvanor.vlogger.ActivityUtil.ListOfComments;
import com.selvanor.vlogger.ActivityUtil.NotificationReadNews;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.ActivityUtil.ReportArticle;
import com.selvanor.vlogger.ActivityUtil.Splash;
import com.selvanor.vlogger.ActivityUtil.TvActivity;
import com.selvanor.vlogger.ActivityUtil.YoutubePlay;
import com.selvanor.vlogger.blog.User;
import com.selvanor.vlogger.config.AppConstants.ExtraKeys;
import com.selvanor.vlogger.config.AppConstants.ScreenType;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.SharedPrefObject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reading an article: ReadNews, its comments and report screens, and opened notifications. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void articleShowsHeaderAndBodyWithTappableVideoThumbnails() throws Exception {
        ReadNews read = open(post(2));
        assertTrue(Host.texts(read.findViewById(R.id.recycler_view_detail)).containsAll(List.of(
                "Open-source satellite sends its first images", "Jonas Pike", "Nov 19 , 2026", "Technology", "1 Comments")));
        WebView web = read.findViewById(R.id.webview_article);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("A satellite built by students") && !html.contains("<iframe"));
        Element thumb = Jsoup.parse(html).selectFirst("input.youtubeThumbnail");
        assertEquals("https://img.youtube.com/vi/M7lc1UVf-VE/mqdefault.jpg", thumb.attr("src"));
        tap(web, thumb);
        Activity player = Host.follow(read);
        assertEquals(YoutubePlay.class, player.getClass());
        assertEquals("M7lc1UVf-VE", player.findViewById(R.id.youtube_view).getContentDescription());

        NewsObject match = post(3);
        read = open(match);
        web = read.findViewById(R.id.webview_article);
        thumb = Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data).selectFirst("input.youtubeThumbnail");
        assertEquals(match.getDate(), thumb.attr("src"));
        tap(web, thumb);
        Activity tv = Host.follow(read);
        assertEquals(TvActivity.class, tv.getClass());
        VideoView video = tv.findViewById(R.id.video_view);
        assertEquals(Host.server().baseUrl() + "/media/stream.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void shareButtonsOpenTheNetworkLinkAndShareSendsThePostUrl() {
        ReadNews read = open(post(1));
        String url = Host.server().baseUrl() + "/?p=1";
        int[] buttons = {R.id.image_facebook, R.id.image_twitter, R.id.image_linkedin, R.id.image_google, R.id.image_pinterest};
        String[] links = {"https://www.facebook.com/sharer.php?u=" + url, "https://twitter.com/intent/tweet?url=" + url
                + "&text=Harbour+city+opens+new+tidal+barrier", "https://www.linkedin.com/shareArticle?mini=true&url=" + url,
                "https://plus.google.com/share?url=" + url, "http://pinterest.com/pin/create/link/?url=" + url};
        for (int i = 0; i < buttons.length; i++) {
            Host.click(read.findViewById(buttons[i]));
            Intent opened = next();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString(), opened.getDataString().startsWith(links[i]));
        }
        Host.click(read.findViewById(R.id.image_share));
        Intent shared = next();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(url, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentReportAndFavouriteNeedALoginAndViewCommentsListsThem() {
        ReadNews read = open(post(1));
        for (int button : new int[]{R.id.txt_add_comment, R.id.txt_report_article, R.id.image_favourite}) {
            ShadowToast.reset();
            Host.click(read.findViewById(button));
            assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
            assertNull(next());
        }
        Host.click(read.findViewById(R.id.txt_view_comment));
        Activity comments = Host.follow(read);
        assertEquals(ListOfComments.class, comments.getClass());
        assertTrue(Host.texts(comments.getWindow().getDecorView()).containsAll(List.of("Ada Reader",
                "About time, the old quay floods every year.", "2026-11-20", "Sam Visitor", "Who paid for it?")));

        login("Ada", "Second");
        Host.click(read.findViewById(R.id.txt_add_comment));
        Intent add = next();
        assertEquals(AddComment.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra(ExtraKeys.articleIdKey));
        Host.click(read.findViewById(R.id.txt_report_article));
        assertEquals(ReportArticle.class, Host.follow(read).getClass());
    }

    @Test
    public void aPostWithoutCommentsShowsTheNoCommentState() {
        Intent intent = extra(ExtraKeys.postCommentsKey, post(3));
        Activity comments = Host.start(ListOfComments.class, intent);
        assertTrue(Host.texts(comments.getWindow().getDecorView()).contains("No Comments"));
    }

    @Test
    public void addCommentRefusesAnEmptyOneAndPostsItToTheServer() {
        String email = login("Cora", "Quill");
        AddComment add = Host.start(AddComment.class, new Intent().putExtra(ExtraKeys.articleIdKey, "5"));
        assertTrue(Host.texts(add.getWindow().getDecorView()).containsAll(List.of("Cora Quill", email)));
        Host.click(add.findViewById(R.id.txt_submit));
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txt_comment)).setText("Charging once a week would be lovely.");
        Host.click(add.findViewById(R.id.txt_submit));
        Host.waitFor(add::isFinishing);
        assertEquals("Your comment has been added", ShadowToast.getTextOfLatestToast());

        Activity comments = Host.start(ListOfComments.class, extra(ExtraKeys.postCommentsKey, post(5)));
        assertTrue(Host.texts(comments.getWindow().getDecorView()).containsAll(List.of("Cora Quill",
                "Charging once a week would be lovely.")));
    }

    @Test
    public void reportRefusesAnEmptyTextAndPostsTheReport() {
        String email = login("Ravi", "Marsh");
        ReportArticle report = Host.start(ReportArticle.class, extra(ExtraKeys.newsKey, post(6)));
        Host.click(report.findViewById(R.id.txt_submit));
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.txt_comment)).setText("The crowd figure is wrong.");
        Host.click(report.findViewById(R.id.txt_submit));
        Host.waitFor(report::isFinishing);
        assertEquals("Thank you, the article has been reported", ShadowToast.getTextOfLatestToast());
        JsonObject sent = Host.server().reports().stream().filter(r -> r.get("email").getAsString().equals(email))
                .findFirst().get();
        assertEquals("City marathon draws a record crowd", sent.get("post_title").getAsString());
        assertEquals("The crowd figure is wrong.", sent.get("post_description").getAsString());
        assertEquals(Host.server().baseUrl() + "/?p=6", sent.get("url").getAsString());
    }

    @Test
    public void anOpenedNotificationOpensItsPostOrElseTheSplash() throws Exception {
        Host.app();
        OneSignal.notificationOpened(new OSNotificationOpenResult(
                new JSONObject("{\"notification\":{\"payload\":{\"additionalData\":{\"post_id\":\"4\"}}}}")));
        Intent intent = next();
        assertEquals(NotificationReadNews.class.getName(), intent.getComponent().getClassName());
        Activity read = Host.start(NotificationReadNews.class, intent);
        Host.waitFor(() -> Host.texts(read.getWindow().getDecorView()).contains("Markets steady ahead of the summit"));

        for (String payload : new String[]{"{\"additionalData\":{}}", "{}"}) {
            OneSignal.notificationOpened(new OSNotificationOpenResult(
                    new JSONObject("{\"notification\":{\"payload\":" + payload + "}}")));
            assertEquals(Splash.class.getName(), next().getComponent().getClassName());
        }
    }

    /** Calls the bridge method that the thumbnail's onclick script names, as the WebView's JavaScript would. */
    private static void tap(WebView web, Element thumb) throws Exception {
        Matcher call = Pattern.compile("Android\\.(\\w+)\\('(.*)'\\)").matcher(thumb.attr("onclick"));
        assertTrue(call.matches());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method method = bridge.getClass().getMethod(call.group(1), String.class);
        assertFalse(method.getAnnotation(JavascriptInterface.class) == null);
        method.invoke(bridge, call.group(2));
        Host.idle();
    }

    private static ReadNews open(NewsObject article) {
        ReadNews read = Host.start(ReadNews.class, extra(ExtraKeys.newsKey, article));
        Host.waitFor(() -> read.findViewById(R.id.txt_view_comment) != null);
        return read;
    }

    private static Intent extra(String key, Parcelable value) {
        return new Intent().putExtra(key, value);
    }

    private static Intent next() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /** Asks the server through the app's own request code and gives what it hands its listener. */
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

    private static NewsObject post(int id) {
        return ((NewsObject) ask(ScreenType.SPECIFIC_POST, "{\"post_id\":\"" + id + "\"}")).getRelatedItems().get(0);
    }

    /** Registers a new user and stores the login as Login does; gives the email. */
    private static String login(String first, String last) {
        String email = first.toLowerCase() + System.nanoTime() + "@example.com";
        User user = (User) ask(ScreenType.REGISTER, "{\"fName\":\"" + first + "\",\"lName\":\"" + last
                + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
        AppDataStore store = new AppDataStore(Host.app());
        store.saveSettings(new SharedPrefObject().setUserId(String.valueOf(user.getUserId())).setEmail(user.getEmail())
                .setPassword(user.getPassword()).setFirstName(user.getFirstName()).setLastName(user.getLastName())
                .setUserData(true).setPicture(user.getUserPicture()));
        store.saveSettings(new SharedPrefObject().setUserLogin(true).setSaveUserLogin(true));
        return email;
    }
}
