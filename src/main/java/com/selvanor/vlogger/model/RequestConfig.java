/*
 * Holds six strings, id, name, link, method, thumbnail and count, and can travel in a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them; since all are
 * strings, a mismatch would silently put values in the wrong fields rather than fail. Setters
 * return this for chaining.
 */
package com.selvanor.vlogger.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestConfig implements Parcelable {
    /**
     * Static CREATOR that Parcelable needs to rebuild single instances and arrays.
     */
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
    private String link;
    private String method;
    private String thumbnail;
    private String id;
    private String name;
    private String count;

    /**
     * Leaves all six strings null until setters run.
     */
    public RequestConfig() {

    }

    protected RequestConfig(Parcel in) {
        id = in.readString();
        name = in.readString();
        link = in.readString();
        method = in.readString();
        thumbnail = in.readString();
        count = in.readString();
    }

    public RequestConfig setCount(String count) {
        this.count = count;
        return this;
    }

    public String getId() {
        return id;
    }

    public RequestConfig setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public RequestConfig setLink(String link) {
        this.link = link;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public RequestConfig setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestConfig setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(link);
        dest.writeString(method);
        dest.writeString(thumbnail);
        dest.writeString(count);
    }
}
