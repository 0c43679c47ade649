/*
 * Holds the comment tallies that Gson reads from keys such as "awaiting_moderation" and
 * "post-trashed". It parcels them field by field with writeValue and readValue, so null counts are
 * kept. Post, RecentPost, Video and LiveTv each carry one of these through writeParcelable and
 * readParcelable.
 */
package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentCount implements Parcelable {

    /**
     * approved is held as a String, while the other tallies are Integer. Callers of getApproved
     * receive the text as Gson decoded it.
     */
    @SerializedName("approved")
    @Expose
    private String approved;
    @SerializedName("awaiting_moderation")
    @Expose
    private Integer awaitingModeration;
    @SerializedName("spam")
    @Expose
    private Integer spam;
    @SerializedName("trash")
    @Expose
    private Integer trash;
    @SerializedName("post-trashed")
    @Expose
    private Integer postTrashed;
    @SerializedName("total_comments")
    @Expose
    private Integer totalComments;
    @SerializedName("all")
    @Expose
    private Integer all;

    /**
     * No args constructor for use in serialization
     */
    public CommentCount() {
    }

    /**
     * Reads the seven values back in write order. The first slot is cast to String and the other
     * six to Integer, matching the types of the fields that were written.
     */
    protected CommentCount(Parcel in) {
        approved = (String) in.readValue(String.class.getClassLoader());
        awaitingModeration = (Integer) in.readValue(Integer.class.getClassLoader());
        spam = (Integer) in.readValue(Integer.class.getClassLoader());
        trash = (Integer) in.readValue(Integer.class.getClassLoader());
        postTrashed = (Integer) in.readValue(Integer.class.getClassLoader());
        totalComments = (Integer) in.readValue(Integer.class.getClassLoader());
        all = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this creator when readParcelable rebuilds the comment tally of a post, recent
     * post, video or live TV entry.
     */
    public static final Creator<CommentCount> CREATOR = new Creator<CommentCount>() {
        @Override
        public CommentCount createFromParcel(Parcel in) {
            return new CommentCount(in);
        }

        @Override
        public CommentCount[] newArray(int size) {
            return new CommentCount[size];
        }
    };

    /**
     *
     * @return
     *     The approved
     */
    public String getApproved() {
        return approved;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls defines the parcel layout, which the constructor above mirrors one
     * for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(approved);
        dest.writeValue(awaitingModeration);
        dest.writeValue(spam);
        dest.writeValue(trash);
        dest.writeValue(postTrashed);
        dest.writeValue(totalComments);
        dest.writeValue(all);
    }
}
