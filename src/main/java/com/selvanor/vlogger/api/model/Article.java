/*
 * Carries one article as Gson parses it from JSON, each field mapped to the key in its
 * SerializedName annotation, and lets it travel between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must list the twelve fields in the same order. A new field
 * needs its annotations plus a write and a read at the same position in both.
 */
package com.selvanor.vlogger.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable, Parcelable {

    @Expose
    @SerializedName("id")
    private String identifier;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("article_id")
    private String articleId;
    @Expose
    @SerializedName("categoryType")
    private String categoryType;
    @Expose
    @SerializedName("tags")
    private String tags;
    @Expose
    @SerializedName("tagline")
    private String tagline;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Boxed so that a missing JSON value stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("comments")
    private Integer comments;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("video")
    private String video;

    /**
     * Android uses this to rebuild Article instances from a parcel; it must be a public static
     * field named CREATOR.
     */
    public final static Creator<Article> CREATOR = new Creator<Article>() {

        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        public Article[] newArray(int size) {
            return (new Article[size]);
        }

    };

    /**
     * readValue restores the nulls that writeValue wrote, so any field may come back null. Reading
     * in a different order would put one field's value into another, or fail the cast where an
     * Integer meets a String.
     */
    protected Article(Parcel in) {
        this.identifier = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.userId = ((String) in.readValue((String.class.getClassLoader())));
        this.articleId = ((String) in.readValue((String.class.getClassLoader())));
        this.categoryType = ((String) in.readValue((String.class.getClassLoader())));
        this.tags = ((String) in.readValue((String.class.getClassLoader())));
        this.tagline = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.comments = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.date = ((String) in.readValue((String.class.getClassLoader())));
        this.video = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Article() {
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(title);
        dest.writeValue(userId);
        dest.writeValue(articleId);
        dest.writeValue(categoryType);
        dest.writeValue(tags);
        dest.writeValue(tagline);
        dest.writeValue(description);
        dest.writeValue(comments);
        dest.writeValue(image);
        dest.writeValue(date);
        dest.writeValue(video);
    }

}
