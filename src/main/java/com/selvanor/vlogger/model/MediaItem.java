/*
 * Holds eight string fields: ids for the item, post and user, plus the author's name, picture and
 * email, a date and a content text. It can be passed as a Parcelable. Setters return this so that
 * one expression can build a whole item, but only four getters read values back out. writeToParcel
 * and the Parcel constructor go through all eight strings in the same order, and any new field has
 * to be added at the same place in both.
 */
package com.selvanor.vlogger.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {
    private String commentId;
    private String postId;
    private String userId;
    private String author;
    private String authorPicture;
    private String date;
    private String authorEmail;
    private String content;

    public MediaItem() {
    }

    /**
     * The order must match writeToParcel exactly, because a parcel stores strings by position with
     * no field names.
     */
    protected MediaItem(Parcel in) {
        commentId = in.readString();
        postId = in.readString();
        userId = in.readString();
        author = in.readString();
        authorPicture = in.readString();
        date = in.readString();
        authorEmail = in.readString();
        content = in.readString();
    }

    /**
     * Chained setters: new MediaItem().setAuthor(a).setContent(c) gives one item with both fields
     * set, and any field never set stays null.
     */
    public MediaItem setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public MediaItem setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public MediaItem setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MediaItem setAuthor(String author) {
        this.author = author;
        return this;
    }

    public MediaItem setAuthorPicture(String authorPicture) {
        this.authorPicture = authorPicture;
        return this;
    }

    public MediaItem setDate(String date) {
        this.date = date;
        return this;
    }

    public MediaItem setAuthorEmail(String authorEmail) {
        this.authorEmail = authorEmail;
        return this;
    }

    public MediaItem setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * getName returns the author and getDescription returns the content. commentId, postId, userId
     * and authorEmail have no getters and only pass through the parcel.
     */
    public String getName() {
        return author;
    }

    public String getDescription() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getPicture() {
        return authorPicture;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(postId);
        dest.writeString(userId);
        dest.writeString(author);
        dest.writeString(authorPicture);
        dest.writeString(date);
        dest.writeString(authorEmail);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
