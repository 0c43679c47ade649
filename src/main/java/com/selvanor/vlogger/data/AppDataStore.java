/*
 * Gives screens one access point to three stores: a private SharedPreferences file named by the
 * app_name string, a SQLite database reached through DatabaseHelper, and server calls described to
 * ServerRequest.Builder. loadSettings and saveSettings each handle one group of preference keys,
 * picked by the first flag that is true in a fixed order, so a caller that sets several flags only
 * gets the first group. fetchItems turns a RequestSpec into SQL with QueryFormatter and runs it
 * through QueryRunner against the shared helper. sendRequest maps a screen type to a URL, loading
 * text and HTTP method, then fills the request builder with the caller's body, callbacks and the
 * current session values.
 */
package com.selvanor.vlogger.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.network.ServerRequest;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.database.DatabaseHelper;
import com.selvanor.vlogger.database.QueryRunner;
import com.selvanor.vlogger.query.QueryFormatter;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.RequestInfo;
import com.selvanor.vlogger.model.RequestSpec;
import com.selvanor.vlogger.model.SharedPrefObject;
import com.selvanor.vlogger.util.AppUtils;

import java.util.ArrayList;

public class AppDataStore {
    /**
     * Shared by every fetchItems call; built once in the constructor and passed to QueryRunner
     * with each statement.
     */
    private SQLiteOpenHelper dbHelper;
    private SharedPreferences preferences;
    private Context context;
    /**
     * Runs the SQL that fetchItems builds; one instance serves the whole store.
     */
    private QueryRunner cache;

    /**
     * All four fields are set here, so the other methods use them without null checks; the
     * preferences file name comes from the app_name string resource.
     */
    public AppDataStore(Context ctx) {
        this.context = ctx;
        this.preferences = ctx.getSharedPreferences(AppUtils.getString(ctx, R.string.app_name), Context.MODE_PRIVATE);
        this.dbHelper = new DatabaseHelper(ctx);
        cache = new QueryRunner();
    }

    /**
     * Reads only the keys of the first true flag group, in the order user, login, remember, first
     * launch, remove-ad. With no flag set it returns null, so callers must check the result.
     * Example: flags with both fetchLogin and fetchRemember true return an object whose only set
     * field is the login state.
     */
    public SharedPrefObject loadSettings(FlagOptions flags) {
        SharedPrefObject settings = null;
        if (flags.isFetchUser()) {
            settings = new SharedPrefObject();
            // Missing keys fall back to "0" for id, password, last name and picture, and to null
            // for email, first name and phone.
            settings.setUserId(preferences.getString(AppConstants.SessionKeys.userId, "0"));
            settings.setEmail(preferences.getString(AppConstants.SessionKeys.email, null));
            settings.setPassword(preferences.getString(AppConstants.SessionKeys.password, "0"));
            settings.setFirstName(preferences.getString(AppConstants.SessionKeys.firstName, null));
            settings.setLastName(preferences.getString(AppConstants.SessionKeys.lastName, "0"));
            settings.setPhone(preferences.getString(AppConstants.SessionKeys.phone, null));
            settings.setPicture(preferences.getString(AppConstants.SessionKeys.picture, "0"));
            settings.setUserStatus(preferences.getBoolean(AppConstants.SessionKeys.status, false));
        } else if (flags.isFetchLogin()) {
            settings = new SharedPrefObject();
            settings.setUserLogin(preferences.getBoolean(AppConstants.SessionKeys.isLogin, false));
        } else if (flags.isFetchRemember()) {
            settings = new SharedPrefObject();
            settings.setRemember(preferences.getBoolean(AppConstants.SessionKeys.remember, false));
            // Unlike the user branch, missing email and password here come back as null rather
            // than "0".
            settings.setEmail(preferences.getString(AppConstants.SessionKeys.email, null));
            settings.setPassword(preferences.getString(AppConstants.SessionKeys.password, null));
        } else if (flags.isFetchFirstLaunch()) {
            settings = new SharedPrefObject();
            // Defaults to true, so a fresh install with no saved key reports a first launch.
            settings.setFirstLaunch(preferences.getBoolean(AppConstants.SessionKeys.firstLaunch, true));
        } else if (flags.isFetchRemoveAd()) {
            settings = new SharedPrefObject();
            settings.setRemoveAd(preferences.getBoolean(AppConstants.SessionKeys.removeAd, false));
        }

        return settings;
    }

    /**
     * For RETRIEVE the returned list holds the rows that QueryRunner.executeQuery produces; for
     * any other operation the statement runs through executeStatus and the list comes back empty.
     */
    public ArrayList<Object> fetchItems(final RequestSpec dataToSend) {
        ArrayList<Object> valuesCollector = new ArrayList<>();

        // The payload record and the operation together decide the SQL text that getSql returns.
        QueryFormatter.Builder builder = new QueryFormatter.Builder();
        builder.setRecord(dataToSend.getPayload());
        builder.setType(dataToSend.getOperation());
        QueryFormatter queryFormatter = builder.build();

        if (dataToSend.getOperation() == AppConstants.DbAction.RETRIEVE) {
            valuesCollector.addAll(cache.executeQuery(queryFormatter.getSql(), dbHelper, dataToSend.getOperation()));
        } else {
            cache.executeStatus(queryFormatter.getSql(), dbHelper);
        }

        return valuesCollector;
    }

    /**
     * Every branch sets the loading text, URL and screen type; method stays POST unless the branch
     * is HOME or LIST_OF_CATEGORY, which switch it to GET. A content type that matches no branch
     * leaves URL, loading text and screen type null and still reaches the builder.
     */
    public void sendRequest(final RequestInfo requestInfo) {
        String method = AppConstants.RequestMethod.POST.name();
        String loadingMessage = null;
        AppConstants.ScreenType screenType = null;
        String url = null;

        if (requestInfo.getContentType() == AppConstants.ScreenType.HOME) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.contentsUrl;
            screenType = AppConstants.ScreenType.HOME;
            method = AppConstants.RequestMethod.GET.name();
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.LIST_OF_CATEGORY) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.allCategoriesUrl;
            screenType = AppConstants.ScreenType.LIST_OF_CATEGORY;
            method = AppConstants.RequestMethod.GET.name();
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.CATEGORY_NEWS) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.categoriesUrl;
            screenType = AppConstants.ScreenType.CATEGORY_NEWS;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.RELATED_POST) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.relatedPostUrl;
            screenType = AppConstants.ScreenType.RELATED_POST;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.SEARCH) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.searchUrl;
            screenType = AppConstants.ScreenType.SEARCH;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.ADD_COMMENTS) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.addCommentUrl;
            screenType = AppConstants.ScreenType.ADD_COMMENTS;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.FAVOURITES) {
            loadingMessage = AppUtils.getString(context, R.string.loading);
            url = AppConstants.ApiUrls.getFavouritesUrl;
            screenType = AppConstants.ScreenType.FAVOURITES;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.ADD_FAVOURITES) {
            loadingMessage = AppUtils.getString(context, R.string.adding);
            url = AppConstants.ApiUrls.addFavouritesUrl;
            screenType = AppConstants.ScreenType.ADD_FAVOURITES;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.DELETE_FAVOURITES) {
            loadingMessage = AppUtils.getString(context, R.string.delete);
            url = AppConstants.ApiUrls.deleteFavouritesUrl;
            screenType = AppConstants.ScreenType.DELETE_FAVOURITES;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.REPORT_ARTICLE) {
            loadingMessage = AppUtils.getString(context, R.string.reporting);
            url = AppConstants.ApiUrls.reportArticleUrl;
            screenType = AppConstants.ScreenType.REPORT_ARTICLE;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.REGISTER) {
            loadingMessage = AppUtils.getString(context, R.string.register);
            url = AppConstants.ApiUrls.registerUrl;
            screenType = AppConstants.ScreenType.REGISTER;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.LOGIN) {
            loadingMessage = AppUtils.getString(context, R.string.authentication);
            url = AppConstants.ApiUrls.loginUrl;
            screenType = AppConstants.ScreenType.LOGIN;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.UPDATE_PROFILE) {
            loadingMessage = AppUtils.getString(context, R.string.update);
            url = AppConstants.ApiUrls.updateUrl;
            screenType = AppConstants.ScreenType.UPDATE_PROFILE;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.FORGOT) {
            loadingMessage = AppUtils.getString(context, R.string.reset);
            url = AppConstants.ApiUrls.forgotPasswordUrl;
            screenType = AppConstants.ScreenType.FORGOT;
        } else if (requestInfo.getContentType() == AppConstants.ScreenType.SPECIFIC_POST) {
            loadingMessage = AppUtils.getString(context, R.string.reset);
            url = AppConstants.ApiUrls.specificPostUrl;
            screenType = AppConstants.ScreenType.SPECIFIC_POST;
        }

        ServerRequest.Builder builder = new ServerRequest.Builder();
        builder.setContext(context);
        builder.setLoadingMessage(loadingMessage);
        builder.setUrl(url);
        builder.setMethod(method);
        builder.setBody(requestInfo.getBody());
        builder.setListener(requestInfo.getListener());
        builder.setOfflineHandler(requestInfo.getOfflineHandler());
        builder.setShowProgress(requestInfo.isShowProgress());
        // Session token and user name are read from AppConstants at call time, so each request
        // carries whatever those getters return at that moment.
        builder.setSessionToken(AppConstants.getSessionToken());
        builder.setSessionUserName(AppConstants.getSessionUserName());
        builder.setScreenType(screenType);
        // The built object is not kept, so nothing in this class can reach the request afterwards.
        builder.build();
    }

    /**
     * Writes one key group, picked by the first true flag in the order user data, remember, login,
     * first launch, remove-ad, and still commits when no flag is set, leaving the file unchanged.
     */
    public void saveSettings(final SharedPrefObject sharedPrefObject) {
        SharedPreferences.Editor editor = preferences.edit();

        // Logs the whole object's toString before any write.
        AppUtils.logMessage("Shared Object", sharedPrefObject.toString());

        if (sharedPrefObject.isUserData()) {
            editor.putString(AppConstants.SessionKeys.userId, sharedPrefObject.getUserId());
            editor.putString(AppConstants.SessionKeys.firstName, sharedPrefObject.getFirstName());
            editor.putString(AppConstants.SessionKeys.lastName, sharedPrefObject.getLastName());
            editor.putString(AppConstants.SessionKeys.email, sharedPrefObject.getEmail());
            editor.putString(AppConstants.SessionKeys.password, sharedPrefObject.getPassword());
            editor.putString(AppConstants.SessionKeys.phone, sharedPrefObject.getPhone());
            editor.putString(AppConstants.SessionKeys.picture, sharedPrefObject.getPicture());
            editor.putBoolean(AppConstants.SessionKeys.status, sharedPrefObject.isUserStatus());
        } else if (sharedPrefObject.isSaveRemember()) {
            editor.putString(AppConstants.SessionKeys.email, sharedPrefObject.getEmail());
            editor.putString(AppConstants.SessionKeys.password, sharedPrefObject.getPassword());
            editor.putBoolean(AppConstants.SessionKeys.remember, sharedPrefObject.isRemember());
        } else if (sharedPrefObject.isUserLogin()) {
            editor.putBoolean(AppConstants.SessionKeys.isLogin, sharedPrefObject.isUserLogin());
        } else if (sharedPrefObject.isSaveFirstLaunch()) {
            editor.putBoolean(AppConstants.SessionKeys.firstLaunch, sharedPrefObject.isFirstLaunch());
        } else if (sharedPrefObject.isSaveRemoveAd()) {
            editor.putBoolean(AppConstants.SessionKeys.removeAd, sharedPrefObject.isRemoveAd());
        }
        // commit() writes synchronously on the calling thread, unlike apply(); its boolean result
        // is not checked.
        editor.commit();
    }
}
