/*
 * Bundles one response: a code and message, lists of posts, sticky posts, categories, recent
 * posts, exclusive videos and live TV entries, and a user. Gson builds it from JSON. As a
 * Parcelable it writes each list with writeTypedList, which calls each element's own
 * writeToParcel, and reads the lists back through each element class's CREATOR. The nested classes
 * must therefore keep their read and write orders in step for this object to round-trip.
 */
package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse implements Parcelable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The lists start as null and stay null when the JSON has no such key. The getters return them
     * as they are, so callers must check for null.
     */
    @SerializedName("post")
    @Expose
    private List<Post> posts = null;
    @SerializedName("stickyPost")
    @Expose
    private List<Post> stickyPosts = null;
    @SerializedName("allCategories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("recentPost")
    @Expose
    private List<RecentPost> recentPosts = null;
    @SerializedName("exclusiveVideo")
    @Expose
    private List<Video> exclusiveVideos = null;
    @SerializedName("liveTv")
    @Expose
    private List<LiveTv> liveTvs = null;
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * No args constructor for use in serialization
     */
    public HomeResponse() {
    }

    /**
     * createTypedArrayList returns null when writeTypedList was given a null list, so a missing
     * list is still null after unparcelling. The nine reads must follow the write order exactly,
     * with code and message first and user last.
     */
    protected HomeResponse(Parcel in) {
        code = in.readString();
        message = in.readString();
        posts = in.createTypedArrayList(Post.CREATOR);
        stickyPosts = in.createTypedArrayList(Post.CREATOR);
        categories = in.createTypedArrayList(Category.CREATOR);
        recentPosts = in.createTypedArrayList(RecentPost.CREATOR);
        exclusiveVideos = in.createTypedArrayList(Video.CREATOR);
        liveTvs = in.createTypedArrayList(LiveTv.CREATOR);
        user = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Rebuilds a whole response, nested lists included, from a parcel that writeToParcel below
     * produced.
     */
    public static final Creator<HomeResponse> CREATOR = new Creator<HomeResponse>() {
        @Override
        public HomeResponse createFromParcel(Parcel in) {
            return new HomeResponse(in);
        }

        @Override
        public HomeResponse[] newArray(int size) {
            return new HomeResponse[size];
        }
    };

    /**
     *
     * @return
     *     The categories
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     *
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @return
     *     The exclusiveVideos
     */
    public List<Video> getExclusiveVideos() {
        return exclusiveVideos;
    }

    /**
     *
     * @return
     *     The liveTvs
     */
    public List<LiveTv> getLiveTvs() {
        return liveTvs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @return
     *     The posts
     */
    public List<Post> getPosts() {
        return posts;
    }

    /**
     *
     * @return
     *     The recentPosts
     */
    public List<RecentPost> getRecentPosts() {
        return recentPosts;
    }

    /**
     *
     * @return
     *     The stickyPosts
     */
    public List<Post> getStickyPosts() {
        return stickyPosts;
    }

    /**
     *
     * @return
     *     The user
     */
    public User getUser() {
        return user;
    }

    /**
     * user is written last with writeParcelable, which records its class name so that
     * readParcelable can find the matching creator using User's class loader. A null user is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeTypedList(posts);
        dest.writeTypedList(stickyPosts);
        dest.writeTypedList(categories);
        dest.writeTypedList(recentPosts);
        dest.writeTypedList(exclusiveVideos);
        dest.writeTypedList(liveTvs);
        dest.writeParcelable(user, flags);
    }
}
