package com.selvanor.vlogger.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestConfig implements Parcelable {
    public static final Creator<RequestConfig> CREATOR = new Creator<RequestConfig>() {
        @Override
        public RequestConfig createFromParcel(Parcel in) {
            return new RequestConfig(in);
        }

        @Override
        public RequestConfig[] newArray(int size) {
            return new RequestConfig[size];
        }
    };
    private String title;
    private String method;
    private String url;
    private String baseUrl;
    private String body;
    private String header;

    public RequestConfig() {

    }

    protected RequestConfig(Parcel in) {
        baseUrl = in.readString();
        body = in.readString();
        title = in.readString();
        method = in.readString();
        url = in.readString();
        header = in.readString();
    }

    public RequestConfig setHeader(String header) {
        this.header = header;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public RequestConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBody() {
        return body;
    }

    public RequestConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RequestConfig setBody(String body) {
        this.body = body;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseUrl);
        dest.writeString(body);
        dest.writeString(title);
        dest.writeString(method);
        dest.writeString(url);
        dest.writeString(header);
    }
}
