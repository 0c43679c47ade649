/*
 * Gathers the settings of one server call, context, URL, screen type, loading message, HTTP
 * method, body, result listener and offline handler, behind fluent setters that return this, so a
 * caller can build it in one chained expression and pass it along. Getters return null for
 * anything never set.
 */
package com.selvanor.vlogger.model;

import android.content.Context;

import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;

public class RequestParams {
    /**
     * Holds a Context reference for as long as this object lives.
     */
    private Context context;
    private String url;
    /**
     * Named requestType but typed as ScreenType, the same type AppDataStore passes to
     * ServerRequest.Builder as the screen type.
     */
    private AppConstants.ScreenType requestType;
    private String loadingMessage;
    private String method;
    /**
     * The request body is a Notice, whose only stored data is its message.
     */
    private Notice body;
    private Listener listener;
    private Refreshable offlineHandler;
    /**
     * Defaults to false, so isShowProgress returns false unless setShowProgress(true) is called.
     */
    private boolean showProgress = false;

    public Listener getListener() {
        return listener;
    }

    public RequestParams setContext(Context ctx) {
        this.context = ctx;
        return this;
    }

    public RequestParams setRequestType(AppConstants.ScreenType requestType) {
        this.requestType = requestType;
        return this;
    }

    public RequestParams setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public RequestParams setOfflineHandler(Refreshable offlineHandler) {
        this.offlineHandler = offlineHandler;
        return this;
    }

    public RequestParams setBody(Notice body) {
        this.body = body;
        return this;
    }

    public RequestParams setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
        return this;
    }

    public RequestParams setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public RequestParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public Refreshable getOfflineHandler() {
        return offlineHandler;
    }

    public RequestParams setMethod(String method) {
        this.method = method;
        return this;
    }

    public Notice getBody() {
        return body;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public AppConstants.ScreenType getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
