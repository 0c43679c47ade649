/*
 * Holds the app's shared configuration as static members: mutable global flags and session values,
 * the enums other classes switch on, and nested classes of fixed keys, formats, resource IDs and
 * endpoint strings. None of the fields is final, so any class can reassign the public ones at
 * runtime, and every reader sees the change because there is one copy per process. Values built
 * from other fields, such as the endpoint strings in ApiUrls, are computed once when their nested
 * class is first loaded and do not follow later changes to their parts.
 */
package com.selvanor.vlogger.config;

import com.selvanor.vlogger.R;

public class AppConstants {

    /**
     * Public and mutable, so this is one process-wide flag that any class may read or change; it
     * starts as true.
     */
    public static boolean notificationsEnabled = true;
    /**
     * Shared across the whole process with no synchronisation, and 0 until some class assigns it.
     */
    public static int selectedTab;
    /**
     * These two are package-private, so only classes in the config package can assign them; other
     * classes read them through the getters below, which return null until a value is set.
     */
    static String sessionUserName;
    static String sessionToken;

    public static String getSessionToken() {
        return sessionToken;
    }

    public static String getSessionUserName() {
        return sessionUserName;
    }

    /**
     * ServerRequest uses these values to decide how to parse a response. HOME, SEARCH,
     * CATEGORY_NEWS, RELATED_POST, FAVOURITES and LIST_OF_CATEGORY get a NewsObject built from the
     * response. The add, delete, update, report and FORGOT types get the raw HomeResponse,
     * REGISTER and LOGIN get its user, and SPECIFIC_POST gets its own NewsObject. Every other
     * value, such as WEATHER, is parsed by no branch, so its listener always receives onFailure
     * with a null message.
     */
    public enum ScreenType {
        HOME, ANCHOR_ARTICLES, CATEGORY_NEWS, RELATED_POST, LIST_OF_CATEGORY, COMMENTS, ADD_COMMENTS,
        FAVOURITES, ADD_FAVOURITES, DELETE_FAVOURITES, REPORT_ARTICLE, REGISTER, LOGIN, UPDATE_PROFILE,
        WEATHER, LIVE_CURRENCY, FORGOT, NULL, BUSINESS, POLITICS, SPORTS, WORLD, TECHNOLOGY,
        ENTERTAINMENT, SCIENCE, HEALTH, SEARCH, SPECIFIC_POST
    }

    public enum HomeSection {
        Headline, Featured, Favourites, Talkshows, Interview, LiveStream
    }

    public enum FeatureType {
        FEATURE, CATEGORY, ARTICLES, LIVE_TV, EXCLUSIVE_VIDEO, POPULAR_ARTICLE, RELATED_ARTICLE,
        ARTICLE_IMAGE, ARTICLE_DETAIL, COMMENT , VIEW_COMMENT, ADD_COMMENT, SECOND_HOME_TEMPLATE
    }

    /**
     * LoadingTask compares the Builder's method string with these names while ignoring case, so
     * "post" and "POST" both go to HttpHelper.post.
     */
    public enum RequestMethod {
        POST, GET
    }

    public enum DbAction{
        RETRIEVE, INSERT, DELETE
    }

    public enum ShareNetwork{FACEBOOK, TWITTER, LINKEDIN, GOOGLE, PINTEREST}

    public static class AdIds {
        public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        public static String adMobAppId = "YOUR_ADMOB_APP_ID";
        public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
        public static String facebookAdPlacementId = "FB_AD_PLACEMENT_ID";
        public static boolean adsActive = true;
    }

    /**
     * These drawable IDs are read from the generated R class when ResourceIds is first loaded.
     */
    public static class ResourceIds {
        public static int home = R.drawable.sample_news_image_3;
        public static int videos = R.drawable.sample_news_image_4;
        public static int liveStreaming = R.drawable.sample_news_image_2;
        public static int favourites = R.drawable.sample_news_image_1;
        public static int setting = R.drawable.sample_news_image_0;
        public static int exitApp = R.drawable.sample_news_image;
    }

    public static class ApiUrls {
        /**
         * The system property is read only once, when ApiUrls is first loaded, so setting
         * vlogger.baseUrl after that changes none of the URLs below.
         */
        static String baseUrl = System.getProperty("vlogger.baseUrl", "https://news-site.example/");
        static String indexPath = "/index.php/";
        static String apiPath = "wp-json/Newsy/v2/";
        public static String picturesUrl = baseUrl + indexPath + apiPath + "admin_panel/pictures/";
        public static String contentsUrl = baseUrl + indexPath + apiPath + "contents";
        public static String allCategoriesUrl = baseUrl + indexPath + apiPath + "allCategories";
        public static String categoriesUrl = baseUrl + indexPath + apiPath + "categories" ;
        public static String searchUrl = baseUrl + indexPath + apiPath + "search";
        public static String relatedPostUrl = baseUrl + indexPath + apiPath + "relatedPost";
        public static String addCommentUrl = baseUrl + indexPath + apiPath + "addComment";
        public static String registerUrl = baseUrl + indexPath + apiPath + "register";
        public static String loginUrl = baseUrl + indexPath + apiPath + "login";
        public static String updateUrl = baseUrl + indexPath + apiPath + "update";
        public static String addFavouritesUrl = baseUrl + indexPath + apiPath + "addFavourites";
        public static String getFavouritesUrl = baseUrl + indexPath + apiPath + "getFavourites";
        public static String deleteFavouritesUrl = baseUrl + indexPath + apiPath + "deleteFavourites";
        public static String forgotPasswordUrl = baseUrl + indexPath + apiPath + "forgotPassword";
        public static String reportArticleUrl = baseUrl + indexPath + apiPath + "reportArticle";
        public static String specificPostUrl = baseUrl + indexPath + apiPath + "specificPost";
        /**
         * These are String.format templates whose %s slots are filled in order: twitterShareFormat
         * takes the URL and then the text, and linkedinShareFormat takes the URL, title and
         * source. String.format does no URL encoding, so arguments go into the query string
         * exactly as they are passed.
         */
        public static String facebookShareFormat = "https://www.facebook.com/sharer.php?u=%s";
        public static String twitterShareFormat = "https://twitter.com/intent/tweet?url=%s&text=%s";
        public static String linkedinShareFormat = "https://www.linkedin.com/shareArticle?mini=true&url=%s&title=%s&source=%s";
        public static String googlePlusShareFormat = "https://plus.google.com/share?url=%s&text=%s";
        public static String pinterestShareFormat = "http://pinterest.com/pin/create/link/?url=%s";
        /**
         * The single %s takes a YouTube video id, which is placed in the image path.
         */
        public static String youtubeThumbnailFormat = "https://img.youtube.com/vi/%s/mqdefault.jpg";
    }

    public static class Flags {
        public static int cameraRequest = 0;
        public static int galleryRequest = 1;
        public static int permissionRequest = 2;
        public static int voiceSearchRequest = 4;
    }

    public static class ContentTypes {
        public static String newsArticleType = "NEWS_ARTICLE";
        public static String liveTvType = "LIVE_TV";
        public static String interviewType = "INTERVIEW";
        public static String favouritesType = "FAVOURITES";
        public static int appIcon = R.drawable.app_icon;
    }

    public static class SessionKeys {
        public static String userId = "USER_ID";
        public static String email = "EMAIL";
        public static String password = "PASSWORD";
        public static String remember = "REMEMBER";
        public static String isLogin = "IS_LOGIN";
        public static String firstName = "FIRST_NAME";
        public static String lastName = "LAST_NAME";
        public static String phone = "PHONE";
        public static String picture = "PICTURE";
        public static String status = "STATUS";
        public static String firstLaunch = "FIRST_LAUNCH";
        public static String removeAd = "REMOVE_AD";
    }

    public static class ExtraKeys{
        public static String featureNewsKey = "FEATURE_NEWS";
        public static String newsKey = "NEWS";
        public static String categoriesKey = "CATEGORIES";
        public static String articleIdKey = "ARTICLE_ID";
        public static String videoUrlKey = "VIDEO_URL";
        public static String onBoardKey = "ON_BOARD";
        public static String newsUrlKey = "NEWS_URL";
        public static String objectTypeKey = "OBJECT_TYPE";
        public static String objectKey = "OBJECT";
        public static String postCommentsKey = "POST_COMMENTS";
    }

    public static class DateFormats{
        /**
         * In SimpleDateFormat patterns, "hh" is the 12-hour clock. This pattern has no AM/PM
         * marker, so 13:05:00 and 01:05:00 both format as "01:05:00", and parsing reads "01" as
         * the morning hour.
         */
        public static String dateTimeFormat = "yyyy-MM-dd hh:mm:ss";
        public static String dateFormat = "yyyy-MM-dd";
        public static String shortDateFormat = "MMM dd , yyyy";
        /**
         * "a" adds the AM/PM marker, so 13:05 formats as "01:05 PM". hourFormat gives "01 PM" for
         * the same time.
         */
        public static String timeFormat = "hh:mm a";
        public static String hourFormat = "hh a";
        public static String dayOfWeekFormat = "EEEE";
    }

    /**
     * savedArticlesTable and the lowercase keys share a naming style, while the uppercase keys
     * follow the style of ExtraKeys.
     */
    public static class ArticleKeys{
        public static String descriptionKey = "DESCRIPTION";
        public static String savedArticlesTable = "SavedArticles";
        public static String idKey = "id";
        public static String titleKey = "article_title";
        public static String categoryKey = "article_category";
        public static String commentKey = "article_comment";
        public static String fileNameKey = "file_name";
        public static String authorNameKey = "author_name";
        public static String dateKey = "article_date";
        public static String pictureKey = "article_picture";
        public static String userIdKey = "article_user_id";
        public static String authorImageKey = "AUTHOR_IMAGE";
        public static String isYoutubeKey = "IS_YOUTUBE";
        public static String liveUrlKey = "LIVE_URL";

    }

    /**
     * ServerRequest compares the response's code with these strings while ignoring case. A match
     * with successCode leads to onSuccess, and any other code leads to onFailure.
     */
    public static class ResultCodes {
        public static String successCode = "206";
        public static String retryCode = "202";
    }
}
