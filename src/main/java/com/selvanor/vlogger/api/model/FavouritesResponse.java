/*
 * Wraps a favourites reply from JSON, made of a code, a message and a list of Article objects, and
 * parcels them in that order.
 */
package com.selvanor.vlogger.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavouritesResponse implements Serializable, Parcelable {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("favourites")
    private List<Article> favourites = null;

    public final static Creator<FavouritesResponse> CREATOR = new Creator<FavouritesResponse>() {

        public FavouritesResponse createFromParcel(Parcel in) {
            return new FavouritesResponse(in);
        }

        public FavouritesResponse[] newArray(int size) {
            return (new FavouritesResponse[size]);
        }

    };

    protected FavouritesResponse(Parcel in) {
        this.code = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        // writeList writes a null list as a length of -1, which readList reads as no items, so a
        // null list comes back as an empty one.
        this.favourites = new ArrayList<>();
        // Each Article is read back through its own Parcelable CREATOR, found with Article's class
        // loader.
        in.readList(this.favourites, (Article.class.getClassLoader()));
    }

    public FavouritesResponse() {
    }

    public String getMessage() {
        return message;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(message);
        dest.writeList(favourites);
    }

}
