/*
 * Shows one news article with its related posts and a comments row, and lets the user share,
 * favourite or report it, open comments and download images from its web content. onCreate reads a
 * NewsObject from the intent, and initViews clones it into an image row and a detail row for a
 * RecyclerView backed by ArticleAdapter. The adapter setup depends on whether the network is up at
 * that moment. When online, a related-posts request is sent and onSuccess rebuilds the item list
 * from the reply. A favourite request's reply instead saves the page as a web archive and inserts
 * the article into local storage. The adapter hands its WebView back through bindWebView so that
 * long presses on images can offer a download.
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

import com.selvanor.vlogger.AdapterUtil.ArticleAdapter;
import com.selvanor.vlogger.R;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.interfaces.LifecycleCallback;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.NewsObject;
import com.selvanor.vlogger.model.PlaceholderModel;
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
 * Serves as the Listener for both request kinds: a NewsObject reply carries related posts, and a
 * HomeResponse reply confirms a favourite.
 */
public class ReadNews extends AppCompatActivity implements View.OnClickListener,Listener, Refreshable, LifecycleCallback {

    private TextView menuText;
    private ImageView backButton,shareButton,favouriteButton;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ArticleAdapter adapter;
    /**
     * List shared with the adapter. It holds mixed row types: NewsObject rows, a PlaceholderModel
     * and Stub ad slots. Each change is followed by notifyDataSetChanged in onSuccess.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private AppDataStore apiClient;
    /**
     * article is the object from the intent. The other two are clones tagged ARTICLE_IMAGE and
     * ARTICLE_DETAIL, so the adapter can draw them as different rows while article itself keeps
     * its own home element.
     */
    private NewsObject article,imageArticle,detailArticle;
    private SharedPrefObject userProfile;

    private void startActivityWithParcelable(Class aClass, String key, Parcelable object) {
        Intent intent = new Intent(ReadNews.this,aClass);
        intent.putExtra(key,object);
        startActivity(intent);
    }
    private void startActivityWithString(Class aClass, String key, String value) {
        Intent intent = new Intent(ReadNews.this,aClass);
        intent.putExtra(key,value);
        startActivity(intent);
    }
    /**
     * For example, a related-posts payload is {"post_id":…}, and a favourite payload is
     * {"user_id":…,"post_id":…}. If a JSONException is thrown, the partial object is still
     * returned.
     */
    private String buildArticleJson(boolean isUser){

        JSONObject jsonObject = new JSONObject();
        try {
            if(isUser){
                jsonObject.accumulate("user_id",userProfile.getUserId());
            }
            jsonObject.accumulate("post_id",article.getNewsId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        AppUtils.logMessage("JSON",jsonString);


        return jsonString;
    }
    /**
     * The related-posts request turns off the progress display, since it loads in the background.
     * The favourite request keeps whatever default RequestInfo sets.
     */
    private void sendArticleRequest(boolean isUser) {
        if(!isUser){

            RequestInfo requestInfo = new RequestInfo(AppConstants.ScreenType.RELATED_POST,buildArticleJson(false),this, this);
            requestInfo.setShowProgress(false);
            apiClient.sendRequest(requestInfo);
        }else{
            apiClient.sendRequest(new RequestInfo(AppConstants.ScreenType.ADD_FAVOURITES,buildArticleJson(true),this, this));

        }
    }
    private void readArticleFromIntent(){

        // Must run before initViews, which reads article right away.
        article = getIntent().getParcelableExtra(AppConstants.ExtraKeys.newsKey);
    }
    private void initViews(){
        menuText = (TextView) findViewById(R.id.txt_menu);
        menuText.setText(AppUtils.getString(getApplicationContext(), R.string.detail));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        shareButton = (ImageView) findViewById(R.id.image_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.share_icon);
        favouriteButton = (ImageView) findViewById(R.id.image_favourite);
        favouriteButton.setVisibility(View.VISIBLE);
        favouriteButton.setImageResource(R.drawable.un_favourite_icon);

        // Featured articles never show the favourite button.
        if(article.isFeatured()){
            favouriteButton.setVisibility(View.GONE);
        }

        apiClient = new AppDataStore(this);
        userProfile = apiClient.loadSettings(new FlagOptions(true));

        AppUtils.logMessage("Data In Read",article.toString());

        try {
            // Both clones are made from the same source, so the image and detail rows start with
            // identical data and differ only in their home element.
            imageArticle = (NewsObject) article.clone();
            imageArticle.setHomeElement(AppConstants.FeatureType.ARTICLE_IMAGE);

            detailArticle = (NewsObject) article.clone();
            detailArticle.setHomeElement(AppConstants.FeatureType.ARTICLE_DETAIL);

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }


        items.add(imageArticle);
        items.add(detailArticle);

        // A one-column vertical grid, which behaves like a plain vertical list.
        layoutManager = new GridLayoutManager(ReadNews.this,1,GridLayoutManager.VERTICAL,false);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_detail);
        recyclerView.setLayoutManager(layoutManager);
        // In the offline branch, share and favourite are hidden and the adapter gets the extra
        // arguments true and article.getFileName(). The list keeps only the two article rows, with
        // no placeholder or comments row.
        if(!AppUtils.isNetworkAvailable(ReadNews.this)){
            favouriteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            adapter = new ArticleAdapter(this,items,this,true,article.getFileName()) {
                @Override
                public void bindWebView(WebView webView) {
                    // Keeps the adapter's WebView for onCreateContextMenu's hit test; registering
                    // it lets a long press open the context menu.
                    ReadNews.this.webView = webView;
                    registerForContextMenu(webView);
                }

                @Override
                public void onItemAction(AppConstants.FeatureType f) {
                    if(f == AppConstants.FeatureType.ADD_COMMENT){

                        // Settings are read again at tap time, so a login made after this screen
                        // opened still counts.
                        if( apiClient.loadSettings(new FlagOptions(false,true)).isUserLogin()){

                            AppUtils.logMessage("Article Id",article.getNewsId()+" Working");

                            startActivityWithString(AddComment.class,AppConstants.ExtraKeys.articleIdKey,article.getNewsId());

                        }else{
                            AppUtils.showToast(getApplicationContext(),AppUtils.getString(getApplicationContext(), R.string.login_required),Toast.LENGTH_LONG);

                        }
                    }else if(f == AppConstants.FeatureType.VIEW_COMMENT){

                        startActivityWithParcelable(ListOfComments.class,AppConstants.ExtraKeys.postCommentsKey,article);



                    }
                }

                @Override
                public void onRelatedClick(int index) {

                    // The index is a position in items. The chosen post opens in a new ReadNews
                    // and this one finishes, so back does not return here.
                    startActivityWithParcelable(ReadNews.class, AppConstants.ExtraKeys.newsKey, (NewsObject) items.get(index));
                    finish();
                }

                @Override
                public void onRetry() {

                }

                @Override
                public void onShare(AppConstants.ShareNetwork network) {
                    ShareObject shareObject = new ShareObject();
                    shareObject.setNetwork(network);
                    shareObject.setPostTitle(article.getTitle());
                    shareObject.setPostUrl(article.getPostUrl());
                    shareObject.setPostContent(article.getDescription());
                    String shareLink = AppUtils.buildShareLink(shareObject);

                    AppUtils.openUrl(getApplicationContext(),shareLink);
                }

                @Override
                public void onReportClick() {
                    if( apiClient.loadSettings(new FlagOptions(false,true)).isUserLogin()){
                        // In this branch, reporting also does nothing if the network is still
                        // down.
                        if(!AppUtils.isNetworkAvailable(getApplicationContext())){

                            return;
                        }

                        startActivityWithParcelable(ReportArticle.class,AppConstants.ExtraKeys.newsKey, article);
                    }else{
                        AppUtils.showToast(getApplicationContext(),AppUtils.getString(getApplicationContext(), R.string.login_required),Toast.LENGTH_LONG);

                    }

                }
            };
        }
        else{
            // In the online branch, a PlaceholderModel and a comments row follow the two article
            // rows until the related-posts reply replaces the list in onSuccess.
            items.add(new PlaceholderModel());
            NewsObject commentItem = new NewsObject();
            commentItem.setHomeElement(AppConstants.FeatureType.COMMENT);
            items.add(commentItem);
            adapter = new ArticleAdapter(this,items,this) {
                @Override
                public void bindWebView(WebView webView) {
                    ReadNews.this.webView = webView;
                    registerForContextMenu(webView);
                }

                @Override
                public void onItemAction(AppConstants.FeatureType f) {
                    if(f == AppConstants.FeatureType.ADD_COMMENT){

                        if( apiClient.loadSettings(new FlagOptions(false,true)).isUserLogin()){

                            AppUtils.logMessage("Article Id",article.getNewsId()+" Working");

                            startActivityWithString(AddComment.class,AppConstants.ExtraKeys.articleIdKey,article.getNewsId());

                        }else{
                            AppUtils.showToast(getApplicationContext(),AppUtils.getString(getApplicationContext(), R.string.login_required),Toast.LENGTH_LONG);

                        }
                    }else if(f == AppConstants.FeatureType.VIEW_COMMENT){

                        startActivityWithParcelable(ListOfComments.class,AppConstants.ExtraKeys.postCommentsKey,article);



                    }
                }

                @Override
                public void onRelatedClick(int index) {

                    startActivityWithParcelable(ReadNews.class, AppConstants.ExtraKeys.newsKey, (NewsObject) items.get(index));
                    finish();
                }

                @Override
                public void onRetry() {

                }

                @Override
                public void onShare(AppConstants.ShareNetwork network) {
                    ShareObject shareObject = new ShareObject();
                    shareObject.setNetwork(network);
                    shareObject.setPostTitle(article.getTitle());
                    shareObject.setPostUrl(article.getPostUrl());
                    shareObject.setPostContent(article.getDescription());
                    String shareLink = AppUtils.buildShareLink(shareObject);

                    AppUtils.openUrl(getApplicationContext(),shareLink);
                }

                @Override
                public void onReportClick() {
                    if( apiClient.loadSettings(new FlagOptions(false,true)).isUserLogin()){
                        startActivityWithParcelable(ReportArticle.class,AppConstants.ExtraKeys.newsKey, article);
                    }else{
                        AppUtils.showToast(getApplicationContext(),AppUtils.getString(getApplicationContext(), R.string.login_required),Toast.LENGTH_LONG);

                    }

                }
            };
        }
        // Both branches share the same items list, so later changes to it reach whichever adapter
        // was built.
        recyclerView.setAdapter(adapter);


        // Related posts are requested only when the network is up at setup time.
        if(AppUtils.isNetworkAvailable(this)){
            sendArticleRequest(false);
        }
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
    }

    @Override
    public void onSuccess(Object data) {
        if(items!=null){
            if(data instanceof NewsObject){
                NewsObject newsResponse = (NewsObject) data;
                // The list is rebuilt as image row, detail row, related posts, then the comments
                // row. The PlaceholderModel is dropped.
                items.clear();
                items.add(imageArticle);
                items.add(detailArticle);

                for(int i=0;i<newsResponse.getRelatedItems().size();i++){

                    // When ads are active, a Stub slot goes in before the third related post. With
                    // 4 related posts the list becomes image, detail, r0, r1, Stub, r2, r3,
                    // comment; with 2 or fewer, no Stub is added.
                    if(i==2){
                        if(AppConstants.AdIds.adsActive){
                            items.add(new Stub());
                        }
                    }
                    items.add(newsResponse.getRelatedItems().get(i));
                }
                NewsObject commentItem = new NewsObject();
                commentItem.setHomeElement(AppConstants.FeatureType.COMMENT);
                items.add(commentItem);

            }else if(data instanceof HomeResponse){

                // Favourite added: keep an offline copy of the article
                saveArchive(article.getNewsId()+".mht");


                // Before the article is inserted through fetchItems with the INSERT operation, its
                // file name is set to the bare news id, without the ".mht" used for the archive,
                // and its user id to "0".
                article.setFileName(article.getNewsId());
                article.setUserId("0");



                RequestSpec requestSpec = new RequestSpec();
                requestSpec.setPayload(article);
                requestSpec.setOperation(AppConstants.DbAction.INSERT);
                apiClient.fetchItems(requestSpec);


                HomeResponse response = (HomeResponse) data;
                AppUtils.showToast(getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT);


            }
            // Runs after either branch; for a favourite reply the list is unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String error) {
    }

    /**
     * Starts TvActivity with the video URL passed as a string extra.
     */
    @Override
    public void openVideo(String videoUrl) {
        AppUtils.logMessage("Video",videoUrl);


        startActivityWithString(TvActivity.class,AppConstants.ExtraKeys.videoUrlKey,videoUrl);

    }

    @Override
    public void refresh() {

    }


    @Override
    public void openYoutube(String videoUrl) {
        AppUtils.logMessage("Youtube",videoUrl);

        // Starts YoutubePlay with the URL under the same extra key that TvActivity uses.
        startActivityWithString(YoutubePlay.class,AppConstants.ExtraKeys.videoUrlKey,videoUrl);

    }
    /**
     * Writes the web archive into the app's private files directory. Any exception is caught and
     * printed, so the favourite handling in onSuccess still carries on.
     */
    public void saveArchive(String fileName){
        try {

            adapter.getWebView().saveWebArchive(getFilesDir().getAbsolutePath()+File.separator+fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        if(v == backButton){
            finish();
        }
        if(v==shareButton){

            // The header share button sends only the post URL as plain text. The adapter's onShare
            // instead builds a link for a chosen network.
            AppUtils.shareText(this,article.getPostUrl());
        }
        if(v==favouriteButton){
            // Favouriting needs a login; otherwise only a toast is shown.
            if( apiClient.loadSettings(new FlagOptions(false,true)).isUserLogin()){
                sendArticleRequest(true);
            }else{
                AppUtils.showToast(ReadNews.this,AppUtils.getString(ReadNews.this, R.string.login_required),Toast.LENGTH_LONG);

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        readArticleFromIntent();
        initViews();

        // Once AppConstants.selectedTab reaches 5 or more, an ad loads and the value resets to 0,
        // so the check fails until it reaches 5 again.
        if(AppConstants.selectedTab>=5){
            AppUtils.loadAd(this);
            AppConstants.selectedTab = 0;
        }

    }
    /**
     * Set by the adapter through bindWebView. The context menu is registered only for that view,
     * so onCreateContextMenu runs after it has been set.
     */
    private WebView webView;
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        WebView.HitTestResult hitTestResult = webView.getHitTestResult();

        // Only image hits, plain or inside a link, get the download item; other long presses add
        // nothing here.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            // Menu options like 'Save Image...'
            menu.add(0, 1, 0, AppUtils.getString(ReadNews.this,R.string.download_image)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    String urlPath = hitTestResult.getExtra();
                    AppUtils.logMessage("Image Url", urlPath);

                    // Only http and https URLs are queued. The success toast appears once the
                    // download is queued, not when it finishes, and DownloadManager shows its own
                    // notification on completion. Returning false lets the usual menu-item
                    // handling go on.
                    if (URLUtil.isNetworkUrl((urlPath))) {
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(urlPath));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        Toast.makeText(
                                getApplicationContext(),
                                AppUtils.getString(getApplicationContext(),R.string.download_successfully),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                AppUtils.getString(getApplicationContext(),R.string.something_went_wrong),
                                Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            });
        }

    }
}
