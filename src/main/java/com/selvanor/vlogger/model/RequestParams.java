package com.selvanor.vlogger.model;

import android.content.Context;

import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;

public class RequestParams {
    private Context context;
    private String tag;
    private AppConstants.ScreenType requestType;
    private String path;
    private String query;
    private Notice listener;
    private Listener response;
    private Refreshable parser;
    private boolean cacheEnabled = false;

    public Listener getResponse() {
        return response;
    }

    public RequestParams setContext(Context ctx) {
        this.context = ctx;
        return this;
    }

    public RequestParams setRequestType(AppConstants.ScreenType requestType) {
        this.requestType = requestType;
        return this;
    }

    public RequestParams setResponse(Listener response) {
        this.response = response;
        return this;
    }

    public RequestParams setParser(Refreshable parser) {
        this.parser = parser;
        return this;
    }

    public RequestParams setListener(Notice listener) {
        this.listener = listener;
        return this;
    }

    public RequestParams setPath(String relativePath) {
        this.path = relativePath;
        return this;
    }

    public RequestParams setCacheEnabled(boolean option) {
        this.cacheEnabled = option;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public RequestParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Refreshable getParser() {
        return parser;
    }

    public RequestParams setQuery(String requestString) {
        this.query = requestString;
        return this;
    }

    public Notice getListener() {
        return listener;
    }

    public String getPath() {
        return path;
    }

    public AppConstants.ScreenType getRequestType() {
        return requestType;
    }

    public String getTag() {
        return tag;
    }

    public String getQuery() {
        return query;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
