/*
 * Shows one article, opened by the post id in the launching intent, in a one-column RecyclerView
 * whose rows ArticleAdapter draws. onCreate reads the id, then initViews picks an adapter variant
 * by connectivity and asks AppDataStore for the post. Replies come back to onSuccess with this
 * activity as listener, and each is handled by its type: a pinned NewsObject supplies the article
 * and starts a related-posts request, a plain NewsObject fills the related rows, and a
 * HomeResponse saves the page as a web archive plus a local record. The items list, the article
 * field and its two clones are shared by the adapter callbacks, the toolbar click handler and
 * onSuccess.
 */
package com.selvanor.vlogger.ActivityUtil;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.AdapterUtil.ArticleAdapter;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.interfaces.LifecycleCallback;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.model.Stub;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.RequestSpec;
import com.selvanor.vlogger.model.ShareObject;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.model.Stub;
import com.selvanor.vlogger.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as listener and callback for the requests it sends. refresh and onFailure do nothing, so
 * a failed request leaves the list as it was.
 */
public class NotificationReadNews extends AppCompatActivity implements View.OnClickListener, Listener, Refreshable, LifecycleCallback {

    private TextView menuTitle;
    private ImageView backImage;
    private ImageView shareImage;
    private ImageView favouriteImage;
    private GridLayoutManager layoutManager;
    private ArticleAdapter adapter;
    /**
     * Handed to the adapter by reference: onSuccess clears and refills this same list and then
     * notifies the adapter, so the field must keep pointing at this one list.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Set only by bindWebView, which also registers it for the context menu, so
     * onCreateContextMenu finds it already assigned.
     */
    private WebView webView;
    private AppDataStore presenter;
    private SharedPrefObject user;

    /**
     * Null until the first pinned reply arrives. The toolbar share and favourite clicks check it,
     * while the adapter callbacks use it directly.
     */
    private NewsObject article;
    /**
     * Clones of article tagged with different home elements, so the adapter draws both the image
     * row and the detail row from the same data.
     */
    private NewsObject imageArticle;
    private NewsObject detailArticle;
    /**
     * Read from the intent before initViews, which needs it for the adapter and the first request.
     */
    private String postId;

    private void launchWithParcel(Class activityName, String key, Parcelable value) {
        Intent intent = new Intent(this, activityName);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    private void launchWithText(Class activityName, String key, String value) {
        Intent intent = new Intent(this, activityName);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Builds a request body from the loaded article, e.g. {"user_id":"7","post_id":"42"} for a
     * favourite or {"post_id":"42"} for related posts. user_id comes from the settings loaded in
     * initViews. On a fresh object accumulate acts like put, and a JSONException only drops that
     * key while the rest is still sent.
     */
    private String buildRequestJson(boolean withUser) {
        String json = null;

        JSONObject object = new JSONObject();
        try {
            if (withUser) {
                object.accumulate("user_id", user.getUserId());
            }
            object.accumulate("post_id", article.getNewsId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = object.toString();

        AppUtils.logMessage("JSON", json);

        return json;
    }

    /**
     * With the user, the body goes to ADD_FAVOURITES with the default progress display. Without
     * it, the RELATED_POST request runs with progress turned off, so it loads behind the article
     * already on screen.
     */
    private void sendPostRequest(boolean withUser) {
        if (withUser) {
            presenter.sendRequest(new RequestInfo(AppConstants.ScreenType.ADD_FAVOURITES,
                    buildRequestJson(true), this, this));
        } else {
            RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.RELATED_POST,
                    buildRequestJson(false), this, this);
            requestInfo.setShowProgress(false);
            presenter.sendRequest(requestInfo);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        postId = intent.getStringExtra(AppConstants.ExtraKeys.articleIdKey);
    }

    /**
     * Body for the first SPECIFIC_POST request. It is keyed by the intent's id because article is
     * still null at that point.
     */
    private String buildPostIdJson() {
        String json = null;

        JSONObject object = new JSONObject();
        try {
            object.accumulate("post_id", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = object.toString();

        AppUtils.logMessage("JSON", json);

        return json;
    }

    private void initViews() {
        menuTitle = (TextView) findViewById(R.id.txt_menu);
        menuTitle.setText(AppUtils.getString(getApplicationContext(), R.string.detail));
        backImage = (ImageView) findViewById(R.id.image_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back_icon);
        shareImage = (ImageView) findViewById(R.id.image_share);
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setImageResource(R.drawable.share_icon);
        favouriteImage = (ImageView) findViewById(R.id.image_favourite);
        favouriteImage.setVisibility(View.VISIBLE);
        favouriteImage.setImageResource(R.drawable.un_favourite_icon);

        presenter = new AppDataStore(this);
        user = presenter.loadSettings(new FlagOptions(true));

        // Span count 1 and orientation 1 (vertical), not reversed, which gives a plain one-column
        // list.
        layoutManager = new GridLayoutManager(this, 1, 1, false);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_detail);
        recyclerView.setLayoutManager(layoutManager);

        // Connectivity is checked only once, here. The offline variant hides share and favourite
        // and receives the post id, and its related clicks reopen this activity by id instead of
        // passing a parcel to ReadNews.
        if (!AppUtils.isNetworkAvailable(this)) {
            favouriteImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);

            adapter = new ArticleAdapter(this, items, this, true,
                    postId) {
                @Override
                public void bindWebView(WebView view) {
                    webView = view;
                    registerForContextMenu(view);
                }

                @Override
                public void onRetry() {

                }

                @Override
                public void onReportClick() {
                    // Login is checked before network, so an offline user who is logged out still
                    // sees the toast, while an offline user who is logged in gets no feedback.
                    if (!presenter.loadSettings(new FlagOptions(false, true)).isUserLogin()) {
                        AppUtils.showToast(getApplicationContext(),
                                AppUtils.getString(getApplicationContext(), R.string.login_required),
                                Toast.LENGTH_LONG);
                        return;
                    }
                    if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                        return;
                    }

                    launchWithParcel(ReportArticle.class, AppConstants.ExtraKeys.newsKey, article);
                }

                @Override
                public void onRelatedClick(int pos) {
                    // Relaunches this activity with the tapped related post's id and finishes the
                    // current one, so each related read replaces the screen rather than stacking
                    // on it.
                    launchWithText(NotificationReadNews.class,
                            AppConstants.ExtraKeys.articleIdKey, ((NewsObject) items.get(pos)).getNewsId());
                    finish();
                }

                @Override
                public void onItemAction(AppConstants.FeatureType type) {
                    // ADD_COMMENT requires login and passes only the article id. VIEW_COMMENT
                    // needs no login and passes the whole article as a parcel.
                    if (type == AppConstants.FeatureType.ADD_COMMENT) {
                        if (!presenter.loadSettings(new FlagOptions(false, true)).isUserLogin()) {
                            AppUtils.showToast(getApplicationContext(),
                                    AppUtils.getString(getApplicationContext(), R.string.login_required),
                                    Toast.LENGTH_LONG);
                            return;
                        }

                        AppUtils.logMessage("Article Id", article.getNewsId() + " Working");
                        launchWithText(AddComment.class, AppConstants.ExtraKeys.articleIdKey,
                                article.getNewsId());
                        return;
                    }
                    if (type == AppConstants.FeatureType.VIEW_COMMENT) {
                        launchWithParcel(ListOfComments.class, AppConstants.ExtraKeys.postCommentsKey,
                                article);
                    }
                }

                // The list's share buttons build a link for the chosen network from title, URL and
                // description and open it. The toolbar share instead sends only the URL as text.
                @Override
                public void onShare(AppConstants.ShareNetwork network) {
                    ShareObject shareObject = new ShareObject();
                    shareObject.setNetwork(network);
                    shareObject.setPostTitle(article.getTitle());
                    shareObject.setPostUrl(article.getPostUrl());
                    shareObject.setPostContent(article.getDescription());
                    String url = AppUtils.buildShareLink(shareObject);
                    AppUtils.openUrl(getApplicationContext(), url);
                }
            };
        } else {
            adapter = new ArticleAdapter(this, items, this) {
                @Override
                public void bindWebView(WebView view) {
                    webView = view;
                    registerForContextMenu(view);
                }

                @Override
                public void onRetry() {

                }

                @Override
                public void onReportClick() {
                    if (!presenter.loadSettings(new FlagOptions(false, true)).isUserLogin()) {
                        AppUtils.showToast(getApplicationContext(),
                                AppUtils.getString(getApplicationContext(), R.string.login_required),
                                Toast.LENGTH_LONG);
                        return;
                    }

                    launchWithParcel(ReportArticle.class, AppConstants.ExtraKeys.newsKey, article);
                }

                @Override
                public void onRelatedClick(int pos) {
                    // Online, the tapped related item is passed whole as a Parcelable to ReadNews,
                    // and this screen closes.
                    Intent intent = new Intent(getApplicationContext(), ReadNews.class);
                    intent.putExtra(AppConstants.ExtraKeys.newsKey, (Parcelable) items.get(pos));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onItemAction(AppConstants.FeatureType type) {
                    if (type == AppConstants.FeatureType.ADD_COMMENT) {
                        if (!presenter.loadSettings(new FlagOptions(false, true)).isUserLogin()) {
                            AppUtils.showToast(getApplicationContext(),
                                    AppUtils.getString(getApplicationContext(), R.string.login_required),
                                    Toast.LENGTH_LONG);
                            return;
                        }

                        AppUtils.logMessage("Article Id", article.getNewsId() + " Working");
                        launchWithText(AddComment.class, AppConstants.ExtraKeys.articleIdKey,
                                article.getNewsId());
                        return;
                    }
                    if (type == AppConstants.FeatureType.VIEW_COMMENT) {
                        launchWithParcel(ListOfComments.class, AppConstants.ExtraKeys.postCommentsKey,
                                article);
                    }
                }

                @Override
                public void onShare(AppConstants.ShareNetwork network) {
                    ShareObject shareObject = new ShareObject();
                    shareObject.setNetwork(network);
                    shareObject.setPostTitle(article.getTitle());
                    shareObject.setPostUrl(article.getPostUrl());
                    shareObject.setPostContent(article.getDescription());
                    String url = AppUtils.buildShareLink(shareObject);
                    AppUtils.openUrl(getApplicationContext(), url);
                }
            };
        }

        recyclerView.setAdapter(adapter);
        // The first request, keyed by postId. Its reply reaches onSuccess with this activity as
        // listener.
        presenter.sendRequest(new RequestInfo(AppConstants.ScreenType.SPECIFIC_POST,
                buildPostIdJson(), this, this));

        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        favouriteImage.setOnClickListener(this);
    }

    @Override
    public void onSuccess(Object item) {
        if (items == null) {
            return;
        }
        if (item instanceof NewsObject && ((NewsObject) item).isPinned()) {
            article = (NewsObject) item;
            // With no related item there is nothing to show, so the method returns before the
            // adapter is notified.
            if (article.getRelatedItems().size() <= 0) {
                return;
            }
            // The displayed article is the first related item of the reply, not the reply object
            // itself.
            article = article.getRelatedItems().get(0);

            try {
                imageArticle = (NewsObject) article.clone();
                imageArticle.setHomeElement(AppConstants.FeatureType.ARTICLE_IMAGE);
                detailArticle = (NewsObject) article.clone();
                detailArticle.setHomeElement(AppConstants.FeatureType.ARTICLE_DETAIL);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // Provisional rows: image, detail, a Stub and the comment row. The related request
            // below replaces them once it answers.
            items.clear();
            items.add(imageArticle);
            items.add(detailArticle);
            items.add(new Stub());
            NewsObject commentItem = new NewsObject();
            commentItem.setHomeElement(AppConstants.FeatureType.COMMENT);
            items.add(commentItem);
            adapter.notifyDataSetChanged();

            if (AppUtils.isNetworkAvailable(this)) {
                sendPostRequest(false);
            }
        } else if (item instanceof NewsObject) {
            // Rebuilds the list around the two clones made in the pinned branch, so it relies on
            // that branch having run first.
            NewsObject newsResponse = (NewsObject) item;
            items.clear();
            items.add(imageArticle);
            items.add(detailArticle);

            // With four related posts and ads active the rows become image, detail, r0, r1, Stub,
            // r2, r3, comment. With ads off the Stub is left out.
            for (int index = 0; index < newsResponse.getRelatedItems().size(); ++index) {
                // Ad slot before the third related post
                if (index == 2 && AppConstants.AdIds.adsActive) {
                    items.add(new Stub());
                }
                items.add(newsResponse.getRelatedItems().get(index));
            }

            NewsObject commentItem = new NewsObject();
            commentItem.setHomeElement(AppConstants.FeatureType.COMMENT);
            items.add(commentItem);
        } else if (item instanceof HomeResponse) {
            // The archive and the local record are both keyed by post id, e.g. "42.mht" and file
            // name "42". The record is stored with user id "0" and inserted through fetchItems as
            // an INSERT, and then the server's message is shown.
            saveArchive(article.getNewsId() + ".mht");
            article.setFileName(article.getNewsId());
            article.setUserId("0");
            RequestSpec requestSpec = new RequestSpec();
            requestSpec.setPayload(article);
            requestSpec.setOperation(AppConstants.DbAction.INSERT);
            presenter.fetchItems(requestSpec);
            AppUtils.showToast(getApplicationContext(), ((HomeResponse) item).getMessage(), Toast.LENGTH_SHORT);
        }

        // The HomeResponse branch and the pinned branch with related items reach this refresh as
        // well as the related branch; the pinned branch with no related items returns before it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String reason) {

    }

    @Override
    public void openVideo(String source) {
        AppUtils.logMessage("Video", source);
        launchWithText(TvActivity.class, AppConstants.ExtraKeys.videoUrlKey, source);
    }

    @Override
    public void openYoutube(String source) {
        AppUtils.logMessage("Youtube", source);
        launchWithText(YoutubePlay.class, AppConstants.ExtraKeys.videoUrlKey, source);
    }

    @Override
    public void refresh() {

    }

    /**
     * Writes the adapter's WebView page into the app's private files directory. Any failure is
     * only printed, so onSuccess still inserts the record even when no file was written.
     */
    public void saveArchive(String fileName) {
        try {
            adapter.getWebView().saveWebArchive(getFilesDir().getAbsolutePath() + File.separator + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Back opens Splash and finishes this screen rather than returning to whatever launched
        // it.
        if (view == backImage) {
            Intent intent = new Intent(this, Splash.class);
            startActivity(intent);
            finish();
        }
        if (view == shareImage && article != null) {
            AppUtils.shareText(this, article.getPostUrl());
        }
        // Favourite needs a loaded article and a logged-in user. The login state is reloaded at
        // click time, so a login made after this screen opened counts.
        if (view == favouriteImage && article != null) {
            if (!presenter.loadSettings(new FlagOptions(false, true)).isUserLogin()) {
                AppUtils.showToast(this,
                        AppUtils.getString(this, R.string.login_required),
                        Toast.LENGTH_LONG);
                return;
            }

            sendPostRequest(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);

        // readIntentExtras must run before initViews, which reads postId.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Only the article WebView is registered for a context menu, so the hit test always refers
        // to it.
        final WebView.HitTestResult result = webView.getHitTestResult();
        // The download item is added only when the press lands on an image or a linked image;
        // other hits get the default menu.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            menu.add(0, 1, 0, AppUtils.getString(this,
                    R.string.download_image)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    String DownloadUrl = result.getExtra();
                    AppUtils.logMessage("Image Url", DownloadUrl);

                    // isNetworkUrl accepts only http and https addresses; any other image source
                    // gets the error toast.
                    if (URLUtil.isNetworkUrl(DownloadUrl)) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DownloadUrl));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        // The success toast is shown as soon as the request is queued, before the
                        // download runs; completion is reported by the system notification.
                        Toast.makeText(getApplicationContext(), AppUtils.getString(getApplicationContext(), R.string.download_successfully), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), AppUtils.getString(getApplicationContext(), R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                    // Returning false lets other handlers still see the menu click.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
