/*
 * Holds one post as Gson decodes it: title, image, date, author, a post URL and a live URL, a
 * youtube marker, category names, tags, a comment tally and comments. HomeResponse keeps two lists
 * of these. It parcels them through writeTypedList and Post.CREATOR, which call writeToParcel and
 * the Parcel constructor below. Those two methods share one slot order, which differs from the
 * field order, and must be edited together.
 */
package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post  implements Parcelable{

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("img")
    @Expose
    private String image;
    /**
     * This is the raw string from the "isYoutube" key, and nothing here turns it into a boolean,
     * so callers must interpret the text themselves.
     */
    @SerializedName("isYoutube")
    @Expose
    private String youtube;
    @SerializedName("postUrl")
    @Expose
    private String postUrl;
    /**
     * liveUrl and postUrl come from separate JSON keys. In the parcel, postUrl is written before
     * liveUrl.
     */
    @SerializedName("live_url")
    @Expose
    private String liveUrl;
    @SerializedName("categories")
    @Expose
    private List<String> categories = null;
    @SerializedName("author_name")
    @Expose
    private String authorName;
    @SerializedName("author_image")
    @Expose
    private String authorImage;

    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    @SerializedName("commentCount")
    @Expose
    private CommentCount commentCount;
    @SerializedName("commentList")
    @Expose
    private List<Comment> comments = null;

    /**
     * No args constructor for use in serialization
     */
    public Post() {
    }

    /**
     * Reads fourteen slots in write order. postUrl, liveUrl and youtube follow date, so a new
     * string placed among them must go at the same spot in writeToParcel. A string written as null
     * by writeString comes back as null from readString.
     */
    protected Post(Parcel in) {
        title = in.readString();
        image = in.readString();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        tags = in.createTypedArrayList(Tag.CREATOR);
        description = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        date = in.readString();
        postUrl = in.readString();
        liveUrl = in.readString();
        youtube = in.readString();
        categories = in.createStringArrayList();
        // readParcelable uses CommentCount's class loader to resolve the class name that
        // writeParcelable stored. It returns null when a null was written.
        commentCount = in.readParcelable(CommentCount.class.getClassLoader());
        comments = in.createTypedArrayList(Comment.CREATOR);
    }

    /**
     *
     * @return
     *     The authorImage
     */
    public String getAuthorImage() {
        return authorImage;
    }

    /**
     *
     * @return
     *     The authorName
     */
    public String getAuthorName() {
        return authorName;
    }

    /**
     *
     * @return
     *     The categories
     */
    public List<String> getCategories() {
        return categories;
    }

    /**
     *
     * @return
     *     The commentCount
     */
    public CommentCount getCommentCount() {
        return commentCount;
    }

    /**
     *
     * @return
     *     The comments
     */
    public List<Comment> getComments() {
        return comments;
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
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * Returns the unparsed isYoutube text, which is null when the JSON had no such key.
     */
    public String getYoutube() {
        return youtube;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    /**
     *
     * @return
     *     The tags
     */
    public List<Tag> getTags() {
        return tags;
    }

    /**
     *
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same slot order as the constructor: title, image, id, tags, description,
     * authorName, authorImage, date, postUrl, liveUrl, youtube, categories, commentCount,
     * comments.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeValue(id);
        dest.writeTypedList(tags);
        dest.writeString(description);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(date);
        dest.writeString(postUrl);
        dest.writeString(liveUrl);
        dest.writeString(youtube);
        dest.writeStringList(categories);
        dest.writeParcelable(commentCount, flags);
        dest.writeTypedList(comments);
    }

    /**
     * HomeResponse passes this creator to createTypedArrayList for both its posts and its
     * stickyPosts.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
