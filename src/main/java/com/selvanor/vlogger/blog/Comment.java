/*
 * Carries one comment as strings that Gson decodes from snake_case JSON keys: the ids, the
 * author's name, email and picture, the date and the text. It is Parcelable, and every field is
 * written with writeValue and read back with readValue in the same order, so null fields survive
 * the round trip. Post, RecentPost, Video and LiveTv rebuild their comment lists through CREATOR.
 */
package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment implements Parcelable {

    /**
     * The ids are kept as strings exactly as Gson decoded them, and nothing here converts them to
     * numbers.
     */
    @SerializedName("comment_id")
    @Expose
    private String commentId;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("comment_author")
    @Expose
    private String author;
    @SerializedName("comment_author_email")
    @Expose
    private String authorEmail;
    @SerializedName("author_picture")
    @Expose
    private String authorPicture;
    @SerializedName("comment_date")
    @Expose
    private String date;
    @SerializedName("comment")
    @Expose
    private String content;

    /**
     * No args constructor for use in serialization
     */
    public Comment() {
    }

    /**
     * Each readValue returns the object written at the same position, or null if a null was
     * written. The cast to String holds because writeToParcel writes only String fields.
     */
    protected Comment(Parcel in) {
        commentId = (String) in.readValue(String.class.getClassLoader());
        postId = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        author = (String) in.readValue(String.class.getClassLoader());
        authorEmail = (String) in.readValue(String.class.getClassLoader());
        authorPicture = (String) in.readValue(String.class.getClassLoader());
        date = (String) in.readValue(String.class.getClassLoader());
        content = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     *
     * @return
     *     The authorPicture
     */
    public String getAuthorPicture() {
        return authorPicture;
    }

    /**
     *
     * @return
     *     The content
     */
    public String getContent() {
        return content;
    }

    /**
     *
     * @return
     *     The author
     */
    public String getAuthor() {
        return author;
    }

    /**
     *
     * @return
     *     The authorEmail
     */
    public String getAuthorEmail() {
        return authorEmail;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @return
     *     The commentId
     */
    public String getCommentId() {
        return commentId;
    }

    /**
     *
     * @return
     *     The postId
     */
    public String getPostId() {
        return postId;
    }

    /**
     *
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * writeValue puts a type tag before each value, so this layout is not the same as a run of
     * writeString calls. The constructor must keep using readValue to match, and the eight fields
     * must stay in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(commentId);
        dest.writeValue(postId);
        dest.writeValue(userId);
        dest.writeValue(author);
        dest.writeValue(authorEmail);
        dest.writeValue(authorPicture);
        dest.writeValue(date);
        dest.writeValue(content);
    }

    /**
     * Post, RecentPost, Video and LiveTv pass this creator to createTypedArrayList to rebuild
     * their comment lists. newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
