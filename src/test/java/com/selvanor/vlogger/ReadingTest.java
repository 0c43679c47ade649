/*
 * Exercises the reading and watching screens from end to end against the server that Host
 * provides. Most tests first fetch data through ask, which sends a request with the app's own
 * AppDataStore and waits until its listener answers. post, home and serverFavourites are built on
 * ask. login registers a new user the same way and writes the login into stored settings, so
 * screens see a logged-in user without going through the Login screen. Screens are started through
 * Host and driven by clicks, and next pops the intents recorded on the application. Fragments are
 * hosted in a bare FragmentActivity, and tap calls the WebView's script bridge by reflection, as
 * the page's onclick would.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.facebook.ads.r.c.f.i;
import com.facebook.ads.r.c.f.k;
import com.facebook.ads.r.w.h$h;
import com.facebook.ads.r.w.h$i$m;
import com.google.gson.JsonObject;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.selvanor.vlogger.ActivityUtil.AddComment;
import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.Browser;
import com.selvanor.vlogger.ActivityUtil.ExclusiveInterview;
import com.selvanor.vlogger.ActivityUtil.ListOfComments;
import com.selvanor.vlogger.ActivityUtil.ListOfNews;
import com.selvanor.vlogger.ActivityUtil.NotificationReadNews;
import com.selvanor.vlogger.ActivityUtil.Profile;
import com.selvanor.vlogger.ActivityUtil.ReadNews;
import com.selvanor.vlogger.ActivityUtil.ReportArticle;
import com.selvanor.vlogger.ActivityUtil.Splash;
import com.selvanor.vlogger.ActivityUtil.TvActivity;
import com.selvanor.vlogger.ActivityUtil.YoutubePlay;
import com.selvanor.vlogger.FragmentUtil.ArticleDetail;
import com.selvanor.vlogger.FragmentUtil.ArticleOverview;
import com.selvanor.vlogger.blog.User;
import com.selvanor.vlogger.config.AppConstants.ContentTypes;
import com.selvanor.vlogger.config.AppConstants.DbAction;
import com.selvanor.vlogger.config.AppConstants.ExtraKeys;
import com.selvanor.vlogger.config.AppConstants.ScreenType;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsItem;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.RequestSpec;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.util.AppUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Reading and watching: articles, comments, reports, favourites, videos and live TV, opened notifications,
 * and the screens and views no other screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void articleShowsHeaderAndBodyWithTappableVideoThumbnails() throws Exception {
        // Post 2 has a video in its body; the HTML loaded into the WebView must show thumbnail
        // inputs, with no iframe.
        ReadNews read = open(post(2));
        assertTrue(Host.texts(read.findViewById(R.id.recycler_view_detail)).containsAll(List.of(
                "Open-source satellite sends its first images", "Jonas Pike", "Nov 19 , 2026", "Technology", "1 Comments")));
        WebView web = read.findViewById(R.id.webview_article);
        // Both file-URL access settings of the article WebView must be off.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs() || web.getSettings().getAllowFileAccessFromFileURLs());
        // The article is loaded as data with a base URL, so its HTML is read from the last
        // loadDataWithBaseURL call.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("A satellite built by students") && !html.contains("<iframe"));
        Element thumb = Jsoup.parse(html).selectFirst("input.youtubeThumbnail");
        // The thumbnail src is the video's YouTube image address built from its id, M7lc1UVf-VE.
        assertEquals("https://img.youtube.com/vi/M7lc1UVf-VE/mqdefault.jpg", thumb.attr("src"));
        tap(web, thumb);
        Activity player = Host.follow(read);
        assertEquals(YoutubePlay.class, player.getClass());
        // The bridge call starts YoutubePlay with the same id, which shows as the player view's
        // content description.
        assertEquals("M7lc1UVf-VE", player.findViewById(R.id.youtube_view).getContentDescription());
        // a long-pressed picture of the app's own is no web address, so it is not handed to the download manager
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "file:///android_asset/Pictures/ic_youtube.png"));
        // The menu is built directly and the item with identifier 1 is performed, instead of a
        // real long press.
        ContextMenuBuilder menu = new ContextMenuBuilder(read);
        read.onCreateContextMenu(menu, web, null);
        menu.performIdentifierAction(1, 0);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        // Post 3's thumbnail uses the post's own image, and tapping it starts TvActivity playing
        // the server's stream.mp4.
        NewsObject match = post(3);
        read = open(match);
        web = read.findViewById(R.id.webview_article);
        thumb = Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data).selectFirst("input.youtubeThumbnail");
        assertEquals(match.getImage(), thumb.attr("src"));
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
        // The expected link prefixes are in button order; the twitter link also carries the post
        // title, with plus signs for spaces.
        String[] links = {"https://www.facebook.com/sharer.php?u=" + url, "https://twitter.com/intent/tweet?url=" + url
                + "&text=Harbour+city+opens+new+tidal+barrier", "https://www.linkedin.com/shareArticle?mini=true&url=" + url,
                "https://plus.google.com/share?url=" + url, "http://pinterest.com/pin/create/link/?url=" + url};
        for (int i = 0; i < buttons.length; i++) {
            Host.click(read.findViewById(buttons[i]));
            // next pops one started intent per click, so each button must start its own view
            // intent.
            Intent opened = next();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString(), opened.getDataString().startsWith(links[i]));
        }
        Host.click(read.findViewById(R.id.image_share));
        Intent shared = next();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The share text is only the post address, the base URL with ?p=1.
        assertEquals(url, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentReportAndFavouriteNeedALoginAndViewCommentsListsThemOrNone() {
        ReadNews read = open(post(1));
        // Without a login each of the three buttons shows the login toast and starts nothing; the
        // reset keeps one button's toast from counting for the next.
        for (int button : new int[]{R.id.txt_add_comment, R.id.txt_report_article, R.id.image_favourite}) {
            ShadowToast.reset();
            Host.click(read.findViewById(button));
            assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
            assertNull(next());
        }
        Host.click(read.findViewById(R.id.txt_view_comment));
        Activity comments = Host.follow(read);
        assertEquals(ListOfComments.class, comments.getClass());
        assertTrue(shown(comments).containsAll(List.of("Ada Reader",
                "About time, the old quay floods every year.", "2026-11-20", "Sam Visitor", "Who paid for it?")));
        // Post 3 has no comments, so the list shows its empty text.
        assertTrue(shown(Host.start(ListOfComments.class, extra(ExtraKeys.postCommentsKey, post(3)))).contains("No Comments"));

        // After login the same ReadNews screen now starts AddComment with article id 1 and opens
        // ReportArticle.
        login("Ada", "Second");
        Host.click(read.findViewById(R.id.txt_add_comment));
        Intent add = next();
        assertEquals(AddComment.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra(ExtraKeys.articleIdKey));
        Host.click(read.findViewById(R.id.txt_report_article));
        assertEquals(ReportArticle.class, Host.follow(read).getClass());
    }

    @Test
    public void addCommentRefusesAnEmptyOneAndPostsItToTheServer() {
        // login returns the generated email, which the AddComment screen shows under the user's
        // name.
        String email = login("Cora", "Quill");
        AddComment add = Host.start(AddComment.class, new Intent().putExtra(ExtraKeys.articleIdKey, "5"));
        assertTrue(shown(add).containsAll(List.of("Cora Quill", email)));
        Host.click(add.findViewById(R.id.txt_submit));
        // An empty comment is refused with a toast and the screen stays open.
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txt_comment)).setText("Charging once a week would be lovely.");
        Host.click(add.findViewById(R.id.txt_submit));
        // The screen finishes after the server accepts the comment, and only then is the toast
        // checked.
        Host.waitFor(add::isFinishing);
        assertEquals("Your comment has been added", ShadowToast.getTextOfLatestToast());

        // Reading post 5's comments back shows that the server stored the new one with the
        // author's name.
        Activity comments = Host.start(ListOfComments.class, extra(ExtraKeys.postCommentsKey, post(5)));
        assertTrue(shown(comments).containsAll(List.of("Cora Quill",
                "Charging once a week would be lovely.")));
    }

    @Test
    public void reportRefusesAnEmptyTextAndPostsTheReport() {
        String email = login("Ravi", "Marsh");
        ReportArticle report = Host.start(ReportArticle.class, extra(ExtraKeys.newsKey, post(6)));
        Host.click(report.findViewById(R.id.txt_submit));
        // An empty report is refused the same way as an empty comment.
        assertEquals("Please write something first", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.txt_comment)).setText("The crowd figure is wrong.");
        Host.click(report.findViewById(R.id.txt_submit));
        Host.waitFor(report::isFinishing);
        assertEquals("Thank you, the article has been reported", ShadowToast.getTextOfLatestToast());
        // Reports from other tests may be on the server too, so this test's report is found by its
        // unique email.
        JsonObject sent = Host.server().reports().stream().filter(r -> r.get("email").getAsString().equals(email))
                .findFirst().get();
        assertEquals("City marathon draws a record crowd", sent.get("post_title").getAsString());
        assertEquals("The crowd figure is wrong.", sent.get("post_description").getAsString());
        // The report carries the post title, the text and the post address ?p=6.
        assertEquals(Host.server().baseUrl() + "/?p=6", sent.get("url").getAsString());
    }

    @Test
    public void anOpenedNotificationOpensItsPostOrElseTheSplash() throws Exception {
        Host.app();
        // An opened notification whose additionalData has post_id 4 starts NotificationReadNews.
        OneSignal.notificationOpened(new OSNotificationOpenResult(
                new JSONObject("{\"notification\":{\"payload\":{\"additionalData\":{\"post_id\":\"4\"}}}}")));
        Intent intent = next();
        assertEquals(NotificationReadNews.class.getName(), intent.getComponent().getClassName());
        // The started intent is passed to Host.start to create the screen it asked for.
        Activity read = Host.start(NotificationReadNews.class, intent);
        // The post title and a related title arrive from the server later, so the test waits for
        // both.
        Host.waitFor(() -> shown(read).containsAll(List.of("Markets steady ahead of the summit",
                "Harbour city opens new tidal barrier")));
        Host.click(read.findViewById(R.id.image_share));
        assertEquals(Host.server().baseUrl() + "/?p=4", next().getStringExtra(Intent.EXTRA_TEXT));

        // For id 404 the share button starts nothing.
        Activity unknown = Host.start(NotificationReadNews.class, new Intent().putExtra(ExtraKeys.articleIdKey, "404"));
        Host.click(unknown.findViewById(R.id.image_share));
        assertNull(next());

        // A payload whose additionalData is empty, or that has none, opens the Splash.
        for (String payload : new String[]{"{\"additionalData\":{}}", "{}"}) {
            OneSignal.notificationOpened(new OSNotificationOpenResult(
                    new JSONObject("{\"notification\":{\"payload\":" + payload + "}}")));
            assertEquals(Splash.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void browserLoadsTheLinkOpensItInTheBrowserAndSharesIt() {
        Parcel parcel = Parcel.obtain();
        String link = Host.server().baseUrl() + "/?p=6";
        // The five strings and then the list are read back by NewsItem.CREATOR; here the second
        // string is the link the browser has to load.
        for (String value : new String[]{"City marathon draws a record crowd", link, "", "Sports", ""}) {
            parcel.writeString(value);
        }
        parcel.writeList(new ArrayList<>());
        // The data position is rewound to 0, so the creator reads from the first written value.
        parcel.setDataPosition(0);
        NewsItem item = NewsItem.CREATOR.createFromParcel(parcel);
        Browser browser = Host.start(Browser.class, new Intent().putExtra(ExtraKeys.newsUrlKey, item));
        assertTrue(shown(browser).contains("Browser"));
        assertEquals(link, shadowOf((WebView) browser.findViewById(R.id.webview_browser)).getLastLoadedUrl());
        // In Browser the image_favourite button opens the link in a view intent and starts nothing
        // else.
        Host.click(browser.findViewById(R.id.image_favourite));
        Intent opened = next();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        assertNull(next());
        Host.click(browser.findViewById(R.id.image_share));
        // The share text is the title and the link, on two lines with their labels.
        assertEquals("Title : City marathon draws a record crowd \nLink : " + link, next().getStringExtra(Intent.EXTRA_TEXT));
        assertNull(next());
    }

    @Test
    public void mainActivityAndTheUpdateDialogShowAndTheDialogOpensTheStore() {
        MainActivity main = Host.start(MainActivity.class, new Intent());
        assertEquals(List.of("Vlogger"), shown(main));
        // Version 2.1 is shown as V 2.1, next to the notes text.
        AppUtils.showUpdateDialog(main, "2.1", "A faster news feed.");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).containsAll(List.of("V 2.1", "A faster news feed.")));
        Host.click(dialog.findViewById(R.id.txt_update));
        // The update button opens the store page for this package through a market URI and closes
        // the dialog.
        assertEquals(Uri.parse("market://details?id=com.selvanor.vlogger"), next().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void articleFragmentsShowThePostAndActOnIt() {
        NewsObject article = post(1);
        // ArticleDetail gets post 1 through its arguments under newsKey, as a screen would pass
        // it.
        FragmentActivity detail = host(new ArticleDetail(), ExtraKeys.newsKey, article);
        assertTrue(shown(detail).containsAll(List.of("Detail", "2 Comments")));
        Host.click(detail.findViewById(R.id.image_share));
        // The detail share text is the title, a blank line, then the description.
        assertEquals("Harbour city opens new tidal barrier\n\n" + article.getDescription(),
                next().getStringExtra(Intent.EXTRA_TEXT));
        Host.click(detail.findViewById(R.id.txt_view_comment));
        Activity comments = Host.follow(detail);
        assertEquals(ListOfComments.class, comments.getClass());
        assertTrue(shown(comments).containsAll(List.of("Ada Reader", "Who paid for it?")));

        // newFeatureNewsFragment builds the featured card fragment from the article itself.
        FragmentActivity feature = host(AppUtils.newFeatureNewsFragment(article));
        assertTrue(shown(feature).containsAll(List.of(
                "Harbour city opens new tidal barrier", "World - Nov 20 , 2026")));
        Host.click(feature.findViewById(R.id.layout_featured));
        Intent read = next();
        assertEquals(ReadNews.class.getName(), read.getComponent().getClassName());
        // Tapping the card starts ReadNews with the same post, id 1, under newsKey.
        assertEquals("1", ((NewsObject) read.getParcelableExtra(ExtraKeys.newsKey)).getNewsId());

        NewsObject markets = post(4);
        FragmentActivity overview = host(new ArticleOverview(), ExtraKeys.newsKey, markets);
        assertTrue(shown(overview).containsAll(List.of("Overview",
                "Markets steady ahead of the summit", "2026-11-17 | 04:20 AM", "0 Comments")));
        Host.click(overview.findViewById(R.id.image_share));
        // In ArticleOverview the image_share button adds a favourite, so without a login it shows
        // the login toast.
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        login("Olive", "Tester");
        // After login a new ArticleOverview is hosted and tapped, and the server's answer shows as
        // the added toast.
        overview = host(new ArticleOverview(), ExtraKeys.newsKey, markets);
        Host.click(overview.findViewById(R.id.image_share));
        Host.waitFor(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void audienceNetworkViewsBuildLayOutAndTheCallToActionOpensItsUrl() {
        // A plain Activity hosts the views, so nothing of the app's own screens is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<h$i$m> events = new ArrayList<>();
        // actionHost hands back events::add, so whatever it is given is collected in events and
        // read after the click below.
        h$h actionHost = () -> events::add;
        View action = new com.facebook.ads.r.w.c.a_2(activity, "https://shop.example/offer", "Install now", Color.BLUE,
                actionHost, new com.facebook.ads.r.o.c_2(), "placement");
        View label = new com.facebook.ads.r.w.c.b_2(activity, "Sponsored");
        com.facebook.ads.r.w.c.c_2 page = new com.facebook.ads.r.w.c.c_2(activity);
        page.setPageDetails(new i() {
            @Override
            public String a() {
                return "Harbour Outfitters";
            }

            @Override
            public String d() {
                return "Boots for wet quays";
            }
        });
        page.a(Color.BLACK, Color.GRAY);
        View endCard = new com.facebook.ads.r.w.e.a_2(activity, new k());
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // Each view gets full width and a fixed height of 200 pixels, so the size check below has
        // a known value.
        for (View view : new View[]{action, label, page, endCard}) {
            box.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        }
        activity.setContentView(box);
        Host.idle();
        // The texts are found in the box's order: the action label, the label view, then the
        // page's two strings.
        assertEquals(List.of("Install now", "Sponsored", "Harbour Outfitters", "Boots for wet quays"), Host.texts(box));
        Bitmap picture = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole box into a bitmap runs every view's draw code; nothing is checked on
        // the bitmap itself.
        box.draw(new Canvas(picture));
        for (View view : new View[]{action, label, page, endCard}) {
            assertTrue(view.getWidth() > 0 && view.getHeight() == 200);
        }

        Host.click(action);
        // The click records one event carrying the action's address, and a view intent for the
        // same address is started.
        assertEquals(Uri.parse("https://shop.example/offer"), events.get(0).uri);
        Intent opened = next();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://shop.example/offer"), opened.getData());
    }

    @Test
    public void favouritesAddedFromTheScreensAreListedOpenedAndDeleted() {
        NewsObject home = home();
        // Without a login the favourite button only shows the login toast.
        Host.click(interview(home.getExclusiveVideos().get(0), ContentTypes.interviewType).findViewById(R.id.image_favourite));
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        login("Fay", "Tester");
        // A new main screen for the just-registered user shows the favourites tab empty before
        // anything is added.
        BaseActivity none = Host.start(BaseActivity.class, new Intent());
        Host.click(none.findViewById(R.id.layout_favourite));
        Host.waitFor(() -> Host.texts(none.findViewById(R.id.recycler_view_favourite)).contains("No Favourites"));
        // Three favourites of three kinds are added; only the article added from ReadNews is also
        // stored as a local copy, as saved shows.
        favourite(interview(home.getExclusiveVideos().get(0), ContentTypes.interviewType));
        favourite(interview(home.getLiveTvs().get(0), ContentTypes.liveTvType));
        favourite(open(post(4)));
        assertEquals(List.of("Markets steady ahead of the summit"), titles(saved()));

        BaseActivity base = Host.start(BaseActivity.class, new Intent());
        Host.click(base.findViewById(R.id.layout_favourite));
        View list = base.findViewById(R.id.recycler_view_favourite);
        // The list fills after the server answers, so the test waits until three cards are
        // present.
        Host.waitFor(() -> find(list, R.id.cardview_news).size() == 3);
        assertTrue(Host.texts(list).containsAll(List.of("Interview: the satellite team", "Newsroom Live",
                "Markets steady ahead of the summit")));
        ImageView picture = (ImageView) find(list, R.id.image_news).get(2);
        Host.waitFor(() -> picture.getDrawable().getIntrinsicWidth() == 64);
        // Interview and live TV cards open ExclusiveInterview with their type, and the article
        // opens ReadNews with no type extra.
        String[] opens = {ExclusiveInterview.class.getName(), ExclusiveInterview.class.getName(), ReadNews.class.getName()};
        String[] types = {ContentTypes.interviewType, ContentTypes.liveTvType, null};
        for (int i = 0; i < 3; i++) {
            Host.click(find(list, R.id.cardview_news).get(i));
            Intent next = next();
            assertEquals(opens[i], next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra(ExtraKeys.objectTypeKey));
        }
        // On this screen the image_share button starts Profile.
        Host.click(base.findViewById(R.id.image_share));
        assertEquals(Profile.class.getName(), next().getComponent().getClassName());

        // Deleting the article card removes its local copy and its server entry, leaving the two
        // videos in their order on the server.
        Host.click(find(list, R.id.delete_btn).get(2));
        Host.waitFor(() -> "Removed from your favourites".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved().isEmpty());
        assertEquals(List.of("Interview: the satellite team", "Newsroom Live"), titles(serverFavourites()));
        // Index 0 is tapped twice because after the first delete the remaining card moves to the
        // front.
        Host.click(find(list, R.id.delete_btn).get(0));
        Host.click(find(list, R.id.delete_btn).get(0));
        assertTrue(Host.texts(list).contains("No Favourites"));
        // Once the last favourite is gone, the server answers with a failure message, which
        // serverFavourites returns unchanged.
        Host.waitFor(() -> "No favourites yet".equals(serverFavourites()));
    }

    @Test
    public void offlineTheFavouritesTabListsAndOpensTheSavedCopies() {
        login("Otto", "Tester");
        favourite(open(post(5)));

        // With no active network the favourites tab lists the local copies instead of asking the
        // server.
        shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BaseActivity base = Host.start(BaseActivity.class, new Intent());
        Host.click(base.findViewById(R.id.layout_favourite));
        View list = base.findViewById(R.id.recycler_view_favourite);
        assertTrue(Host.texts(list).contains("New phone battery lasts a week"));
        Host.click(find(list, R.id.cardview_news).get(0));
        Activity copy = Host.follow(base);
        assertEquals(ReadNews.class, copy.getClass());
        WebView web = copy.findViewById(R.id.webview_article);
        // The copy is an .mht file in the app's files directory, named after the post id, here 5.
        assertEquals("file://" + Host.app().getFilesDir().getAbsolutePath() + "/5.mht", shadowOf(web).getLastLoadedUrl());
        // The favourite button is hidden on a screen showing a saved copy, and the notification
        // screen hides share for the same post.
        assertEquals(View.GONE, copy.findViewById(R.id.image_favourite).getVisibility());
        Activity notified = Host.start(NotificationReadNews.class, new Intent().putExtra(ExtraKeys.articleIdKey, "5"));
        assertEquals(View.GONE, notified.findViewById(R.id.image_share).getVisibility());

        // Deleting while offline removes the local copy and the list shows its empty text at once.
        Host.click(find(list, R.id.delete_btn).get(0));
        assertTrue(saved().isEmpty());
        assertTrue(Host.texts(list).contains("No Favourites"));
    }

    @Test
    public void drawerAndMoreListsShowVideosAndStreamsWithAnAdSlotAfterEveryThird() {
        BaseActivity base = Host.start(BaseActivity.class, new Intent());
        // The drawer is used only once the home list shows its World category.
        Host.waitFor(() -> Host.texts(base.findViewById(R.id.recycler_view_home)).contains("World"));
        ListView drawer = base.findViewById(R.id.list_drawer);
        String[][] lists = {{"Videos", "Interview: the satellite team", "Behind the scenes at the final"},
                {"Live Streaming", "Newsroom Live"}};
        String[] types = {ContentTypes.interviewType, ContentTypes.liveTvType};
        for (int i = 0; i < 2; i++) {
            // Drawer positions 2 and 3 open Videos and Live Streaming; no row view is needed for
            // this click.
            drawer.performItemClick(null, i + 2, 0);
            Host.idle();
            assertTrue(Host.texts(base.findViewById(R.id.fragment_content)).containsAll(List.of(lists[i])));
            // The first card of each list opens ExclusiveInterview with the type of that list.
            Host.click(find(base.findViewById(R.id.recycler_view_news), R.id.cardview_news).get(0));
            Intent next = next();
            assertEquals(ExclusiveInterview.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra(ExtraKeys.objectTypeKey));
        }

        // ListOfNews is given the whole home object and the news article type, and it lists the
        // home's articles.
        Intent more = extra(ExtraKeys.objectKey, home()).putExtra(ExtraKeys.objectTypeKey, ContentTypes.newsArticleType);
        ListOfNews news = Host.start(ListOfNews.class, more);
        List<String> shown = new ArrayList<>();
        // Titles and ad slots are walked in screen order; an ad slot with exactly one child counts
        // as a filled ad.
        for (View item : find(news.findViewById(R.id.recycler_view_news), R.id.txt_news_title, R.id.layout_ad)) {
            shown.add(item instanceof TextView ? ((TextView) item).getText().toString()
                    : ((ViewGroup) item).getChildCount() == 1 ? "ad" : "empty ad slot");
        }
        assertEquals(List.of("Harbour city opens new tidal barrier", "Open-source satellite sends its first images",
                "Local team wins the regional final", "ad", "Markets steady ahead of the summit",
                "New phone battery lasts a week", "City marathon draws a record crowd"), shown);
        // Ad slots are not cardview_news, so card index 3 is the fourth article, Markets, though
        // it is fifth on the screen.
        Host.click(find(news.findViewById(R.id.recycler_view_news), R.id.cardview_news).get(3));
        assertEquals("Markets steady ahead of the summit",
                ((NewsObject) next().getParcelableExtra(ExtraKeys.newsKey)).getTitle());
    }

    @Test
    public void interviewShowsItsDetailsSharesAndPlaysItsVideo() {
        NewsObject home = home();
        ExclusiveInterview video = interview(home.getExclusiveVideos().get(0), ContentTypes.interviewType);
        assertTrue(shown(video).containsAll(List.of("Interview", "Interview: the satellite team",
                "The students behind the satellite talk about building it.", "2026-11-19 | 11:30 AM")));
        ImageView picture = video.findViewById(R.id.image_interview);
        // The test waits until the picture is no longer the app_icon drawable, meaning the
        // interview image was loaded.
        Host.waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.app_icon);
        Host.click(video.findViewById(R.id.image_share));
        // The interview share text is the title and the watch address built from the video id.
        assertEquals("Watch Interview: the satellite team: https://www.youtube.com/watch?v=M7lc1UVf-VE",
                next().getStringExtra(Intent.EXTRA_TEXT));
        Host.click(video.findViewById(R.id.layout_interview));
        Activity player = Host.follow(video);
        assertEquals(YoutubePlay.class, player.getClass());
        assertEquals("M7lc1UVf-VE", player.findViewById(R.id.youtube_view).getContentDescription());

        ExclusiveInterview live = interview(home.getLiveTvs().get(0), ContentTypes.liveTvType);
        // A live TV item has the Talk Show heading and no share button, and tapping it starts
        // TvActivity with the server's m3u8 address.
        assertTrue(shown(live).containsAll(List.of("Talk Show", "Newsroom Live")));
        assertEquals(View.GONE, live.findViewById(R.id.image_share).getVisibility());
        Host.click(live.findViewById(R.id.layout_interview));
        Intent tv = next();
        assertEquals(TvActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals(Host.server().baseUrl() + "/live/newsroom.m3u8", tv.getStringExtra(ExtraKeys.videoUrlKey));
    }

    /** A post without tags after one with tags has none of its own; the category list comes by its own request. */
    @Test
    public void answersGiveEachPostItsOwnTagsAndTheCategoryListItsCategories() {
        List<NewsObject> recent = home().getRelatedItems();
        assertEquals("Climate,Cities", recent.get(0).getTagNames());
        assertNull(recent.get(3).getTagNames());
        // Category 1's answer lists its posts, and the second one has no tags after the first one
        // that has some.
        NewsObject world = (NewsObject) ask(ScreenType.CATEGORY_NEWS, "{\"category_id\":\"1\"}");
        assertEquals("Markets steady ahead of the summit", world.getRelatedItems().get(1).getTitle());
        assertNull(world.getRelatedItems().get(1).getTagNames());
        NewsObject all = (NewsObject) ask(ScreenType.LIST_OF_CATEGORY, "{}");
        // The category list comes from its own request; the fourth category is Culture.
        assertEquals("Culture", all.getCategories().get(3).getName());
    }

    /** The views with any of the ids under the root, in screen order. */
    private static List<View> find(View root, int... ids) {
        // The search is depth-first, parent before children, so the result follows layout order; a
        // view is added once for each id in ids that it matches.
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
        // The item goes under objectKey and its kind under objectTypeKey, which decides whether it
        // is shown as an interview or as live TV.
        return Host.start(ExclusiveInterview.class, extra(ExtraKeys.objectKey, item).putExtra(ExtraKeys.objectTypeKey, type));
    }

    /** Taps the screen's favourite button and waits for the server's answer. */
    private static void favourite(Activity screen) {
        // The reset keeps an earlier added toast from ending the wait too soon.
        ShadowToast.reset();
        Host.click(screen.findViewById(R.id.image_favourite));
        Host.waitFor(() -> "Added to your favourites".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The offline copies in the app's SQLite table. */
    private static List<Object> saved() {
        // A RETRIEVE operation reads every stored row.
        return new AppDataStore(Host.app()).fetchItems(new RequestSpec().setOperation(DbAction.RETRIEVE));
    }

    private static Object serverFavourites() {
        // The user id comes from the stored settings, so a login must have been saved before this
        // is called.
        String user = new AppDataStore(Host.app()).loadSettings(new FlagOptions(true)).getUserId();
        Object answer = ask(ScreenType.FAVOURITES, "{\"user_id\":\"" + user + "\"}");
        // A list answer comes wrapped in a NewsObject and is unwrapped; a failure message string
        // is returned as it is.
        return answer instanceof NewsObject ? ((NewsObject) answer).getRelatedItems() : answer;
    }

    private static List<String> titles(Object items) {
        List<String> titles = new ArrayList<>();
        // Each item is cast to NewsObject, so a string answer here would throw.
        for (Object item : (List<?>) items) {
            titles.add(((NewsObject) item).getTitle());
        }
        return titles;
    }

    private static NewsObject home() {
        return (NewsObject) ask(ScreenType.HOME, "{}");
    }

    private static FragmentActivity host(Fragment fragment, String key, NewsObject article) {
        Bundle arguments = new Bundle();
        // The article is put into the fragment's arguments under the given key before the fragment
        // is added.
        arguments.putParcelable(key, article);
        fragment.setArguments(arguments);
        return host(fragment);
    }

    /** A plain FragmentActivity with the fragment added, as a screen would add it. */
    private static FragmentActivity host(Fragment fragment) {
        Host.app();
        // The fragment goes into android.R.id.content, the root of the activity's content.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // executePendingTransactions runs the commit now, so the fragment's view exists when this
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        Host.idle();
        return activity;
    }

    /** Calls the bridge method that the thumbnail's onclick script names, as the WebView's JavaScript would. */
    private static void tap(WebView web, Element thumb) throws Exception {
        // The onclick must have the form Android.name('arg'): group 1 is the method name and group
        // 2 its single string argument.
        Matcher call = Pattern.compile("Android\\.(\\w+)\\('(.*)'\\)").matcher(thumb.attr("onclick"));
        assertTrue(call.matches());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method method = bridge.getClass().getMethod(call.group(1), String.class);
        // The page can call only methods that carry @JavascriptInterface, so the test checks for
        // the annotation before invoking.
        assertFalse(method.getAnnotation(JavascriptInterface.class) == null);
        method.invoke(bridge, call.group(2));
        // Idling lets the start the bridge method posts be recorded before the caller follows it.
        Host.idle();
    }

    private static ReadNews open(NewsObject article) {
        ReadNews read = Host.start(ReadNews.class, extra(ExtraKeys.newsKey, article));
        // The comment link exists only once the screen has built its content, so it marks the
        // screen as ready.
        Host.waitFor(() -> read.findViewById(R.id.txt_view_comment) != null);
        return read;
    }

    private static Intent extra(String key, Parcelable value) {
        return new Intent().putExtra(key, value);
    }

    private static List<String> shown(Activity screen) {
        return Host.texts(screen.getWindow().getDecorView());
    }

    private static Intent next() {
        // This pops the next start recorded on the application, or null when nothing more was
        // started.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /** Asks the server through the app's own request code and gives what it hands its listener. */
    private static Object ask(ScreenType type, String json) {
        // A one-element array lets the anonymous listener hand back its answer; success and
        // failure both fill it and end the wait.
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
        }, null).setShowProgress(false));
        Host.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static NewsObject post(int id) {
        // A SPECIFIC_POST answer is a NewsObject whose first related item is the requested post.
        return ((NewsObject) ask(ScreenType.SPECIFIC_POST, "{\"post_id\":\"" + id + "\"}")).getRelatedItems().get(0);
    }

    /** Registers a new user and stores the login as Login does; gives the email. */
    private static String login(String first, String last) {
        // System.nanoTime makes each email new, so REGISTER does not meet an account that already
        // exists.
        String email = first.toLowerCase() + System.nanoTime() + "@example.com";
        User user = (User) ask(ScreenType.REGISTER, "{\"fName\":\"" + first + "\",\"lName\":\"" + last
                + "\",\"email\":\"" + email + "\",\"password\":\"secret1\"}");
        AppDataStore store = new AppDataStore(Host.app());
        // The user fields stored here are the ones the Login screen stores, taken from the
        // server's registered user.
        store.saveSettings(new SharedPrefObject().setUserId(String.valueOf(user.getUserId())).setEmail(user.getEmail())
                .setPassword(user.getPassword()).setFirstName(user.getFirstName()).setLastName(user.getLastName())
                .setUserData(true).setPicture(user.getUserPicture()));
        // Marks the user as logged in and the first launch as done, so screens behave as they do
        // after a real login.
        store.saveSettings(new SharedPrefObject().setUserLogin(true).setSaveFirstLaunch(true));
        return email;
    }
}
