/*
 * Turns a parsed HomeResponse into NewsObject trees for the app's screens, and carries those trees
 * between Android components as Parcels. fromResponse chooses a branch by screen type. The home
 * branch fills one container object's sticky, recent, exclusive-video, live-TV and category lists.
 * The list-style screens put their posts into relatedItems, and the category-list screen fills
 * only categories. Each post becomes a child NewsObject with comma-joined category and tag names
 * and with its comments copied into MediaItem objects. The Parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.selvanor.vlogger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.blog.HomeResponse;
import com.selvanor.vlogger.blog.Category;
import com.selvanor.vlogger.blog.LiveTv;
import com.selvanor.vlogger.blog.Post;
import com.selvanor.vlogger.blog.Post;
import com.selvanor.vlogger.blog.RecentPost;
import com.selvanor.vlogger.blog.Video;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsObject implements Parcelable, Serializable, Cloneable {
    /**
     * Holds the response's post id as its decimal string, because fromResponse stores it with
     * String.valueOf.
     */
    private String                   newsId;
    private String                   title;
    private String                   userId;
    /**
     * Comma-joined category names built by fromResponse, for example "News,Sports". It stays null
     * when the post has no categories.
     */
    private String                   categoryNames;
    private String                   image;
    private String                   description;
    private String                   youtube;
    private String                   liveUrl;
    private int                      commentCount;
    private String                   date;
    private String                   authorName;
    private String                   authorImage;
    private String                   postUrl;
    /**
     * Only the Parcel constructor changes this from false, and there is no setter for it.
     */
    private boolean                  featured          = false;
    private boolean                  pinned            = false;
    /**
     * Comma-joined tag names taken from each tag's getName, built the same way as categoryNames.
     * It stays null when the post has no tags.
     */
    private String                   tagNames;
    private String                   source;
    private String                   fileName;
    /**
     * Crosses a Parcel as the enum's ordinal, with -1 standing for null.
     */
    private AppConstants.FeatureType homeElement;
    private String slug;
    private String objectType;
    /**
     * Written as a nested Parcelable, so a chain of parents is parceled recursively along with
     * this object.
     */
    private NewsObject parent;
    private String  caption;
    /**
     * The list fields start empty, so the getters of a default-constructed object return empty
     * lists rather than null. The setters and the Parcel constructor can still replace them with
     * null.
     */
    private ArrayList<NewsObject>    stickyPosts       = new ArrayList<>();
    private ArrayList<NewsObject>    relatedItems      = new ArrayList<>();
    private ArrayList<NewsObject>    exclusiveVideos   = new ArrayList<>();
    private ArrayList<NewsObject>    liveTvs           = new ArrayList<>();
    private ArrayList<NewsObject>    archived          = new ArrayList<>();
    /**
     * Comments copied field by field from the response into MediaItem objects.
     */
    private ArrayList<MediaItem>     comments          = new ArrayList<>();
    /**
     * One RequestConfig per category, carrying the category's id and count as strings.
     */
    private ArrayList<RequestConfig> categories        = new ArrayList<>();

    public String getNewsId() {
        return newsId;
    }

    /**
     * Each setter returns this, so fromResponse and callers can chain assignments.
     */
    public NewsObject setNewsId(String newsId) {
        this.newsId = newsId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewsObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public NewsObject setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public NewsObject setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
        return this;
    }

    public String getImage() {
        return image;
    }

    public NewsObject setImage(String image) {
        this.image = image;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public NewsObject setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getYoutube() {
        return youtube;
    }

    public NewsObject setYoutube(String youtube) {
        this.youtube = youtube;

        return this;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public NewsObject setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
        return this;
    }

    public AppConstants.FeatureType getHomeElement() {
        return homeElement;
    }

    public NewsObject setHomeElement(AppConstants.FeatureType homeElement) {
        this.homeElement = homeElement;
        return this;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public NewsObject setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public String getDate() {
        return date;
    }

    public NewsObject setDate(String date) {
        this.date = date;
        return this;
    }

    public String getAuthorName() {
        return authorName;
    }

    public NewsObject setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public NewsObject setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
        return this;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public NewsObject setPostUrl(String postUrl) {
        this.postUrl = postUrl;
        return this;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPinned() {
        return pinned;
    }

    public NewsObject setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public String getTagNames() {
        return tagNames;
    }

    public NewsObject setTagNames(String tagNames) {
        this.tagNames = tagNames;
        return this;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it are seen by
     * this object.
     */
    public ArrayList<NewsObject> getStickyPosts() {
        return stickyPosts;
    }

    public NewsObject setStickyPosts(ArrayList<NewsObject> stickyPosts) {
        this.stickyPosts = stickyPosts;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public NewsObject setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getSlug() {
        return slug;
    }

    public String getObjectType() {
        return objectType;
    }

    public ArrayList<NewsObject> getRelatedItems() {
        return relatedItems;
    }

    public NewsObject setRelatedItems(ArrayList<NewsObject> relatedItems) {
        this.relatedItems = relatedItems;
        return this;
    }

    public ArrayList<NewsObject> getLiveTvs() {
        return liveTvs;
    }

    public NewsObject setLiveTvs(ArrayList<NewsObject> liveTvs) {
        this.liveTvs = liveTvs;
        return this;
    }

    public ArrayList<NewsObject> getExclusiveVideos() {
        return exclusiveVideos;
    }

    public NewsObject setExclusiveVideos(ArrayList<NewsObject> exclusiveVideos) {
        this.exclusiveVideos = exclusiveVideos;
        return this;
    }

    public ArrayList<MediaItem> getComments() {
        return comments;
    }

    public NewsObject setComments(ArrayList<MediaItem> comments) {
        this.comments = comments;
        return this;
    }

    public ArrayList<RequestConfig> getCategories() {
        return categories;
    }

    public NewsObject setCategories(ArrayList<RequestConfig> categories) {
        this.categories = categories;
        return this;
    }

    /**
     * Returns a NewsObject for HOME, for the five list screens and for LIST_OF_CATEGORY, and
     * returns null for any other type. The object argument must be a HomeResponse, or the cast
     * throws ClassCastException. Any exception thrown while converting one post aborts the whole
     * conversion.
     */
    public static Object fromResponse(AppConstants.ScreenType type, Object object) {
        Object obj = null;
        // The home branch builds one container object whose five lists feed the separate sections
        // of the home screen.
        if (type == AppConstants.ScreenType.HOME) {
            HomeResponse response = (HomeResponse) object;
            NewsObject newsObject = new NewsObject();
            ArrayList<NewsObject> newsVideos = new ArrayList<>();
            ArrayList<RequestConfig> categories = new ArrayList<>();
            ArrayList<NewsObject> newsRelateditems = new ArrayList<>();
            ArrayList<NewsObject> newsExclusiveVideos = new ArrayList<>();
            ArrayList<NewsObject> newsRecommended = new ArrayList<>();
            // thumbnail collects the current post's category names and image collects its tag
            // names. Both are reset to null before each post so that one post's names never carry
            // over into the next.
            String thumbnail = null;
            String image = null;

            // Only the outer response lists are null-checked. Each post's categories, tags,
            // comments and commentCount must be non-null, or a NullPointerException is thrown.
            if (response.getStickyPosts() != null) {
                for (int x = 0; x < response.getStickyPosts().size(); x++) {
                    Post video = response.getStickyPosts().get(x);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setImage(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setAuthorName(video.getAuthorName());
                    n1.setAuthorImage(video.getAuthorImage());
                    // The approved comment count arrives as a String. Integer.parseInt throws
                    // NumberFormatException on empty or non-numeric text such as "", so a value
                    // like "12" is required.
                    n1.setCommentCount(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setDate(video.getDate());
                    n1.setPostUrl(video.getPostUrl());
                    // Joins category names with commas and no spaces. For
                    // ["News","Sports","Tech"], the first pass sets "News", the next gives
                    // "News,Sports", and the last gives "News,Sports,Tech". An empty list leaves
                    // thumbnail null.
                    for (int i = 0; i < video.getCategories().size(); i++) {
                        if (i == 0) {
                            thumbnail = video.getCategories().get(i);
                        } else {
                            thumbnail = thumbnail + "," + video.getCategories().get(i);
                        }
                    }
                    for (int i = 0; i < video.getTags().size(); i++) {
                        if (i == 0) {
                            image = video.getTags().get(i).getName();
                        } else {
                            image = image + "," + video.getTags().get(i).getName();
                        }
                    }
                    // Copies each response comment into a fresh MediaItem, keeping the response's
                    // order.
                    ArrayList<MediaItem> mediaList = new ArrayList<>();
                    for (int i = 0; i < video.getComments().size(); i++) {
                        MediaItem item = new MediaItem();
                        item.setCommentId(video.getComments().get(i).getCommentId());
                        item.setPostId(video.getComments().get(i).getPostId());
                        item.setUserId(video.getComments().get(i).getUserId());
                        item.setAuthor(video.getComments().get(i).getAuthor());
                        item.setAuthorPicture(video.getComments().get(i).getAuthorPicture());
                        item.setDate(video.getComments().get(i).getDate());
                        item.setAuthorEmail(video.getComments().get(i).getAuthorEmail());
                        item.setContent(video.getComments().get(i).getContent());
                        mediaList.add(item);
                    }
                    n1.setCategoryNames(thumbnail);
                    n1.setTagNames(image);
                    n1.setComments(mediaList);
                    newsVideos.add(n1);
                }
            }
            // Category id and count are numbers in the response and are stored as strings with
            // String.valueOf.
            if (response.getCategories() != null) {
                for (int i = 0; i < response.getCategories().size(); i++) {
                    Category category = response.getCategories().get(i);
                    RequestConfig c = new RequestConfig();
                    c.setId(String.valueOf(category.getId()));
                    c.setName(category.getName());
                    c.setLink(category.getLink());
                    c.setThumbnail(category.getThumbnail());
                    c.setCount(String.valueOf(category.getCount()));
                    categories.add(c);
                }
            }

            // Recent posts are built exactly like sticky posts but end up in relatedItems, not
            // stickyPosts.
            if (response.getRecentPosts() != null) {
                for (int i = 0; i < response.getRecentPosts().size(); i++) {
                    RecentPost video = response.getRecentPosts().get(i);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setImage(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setAuthorName(video.getAuthorName());
                    n1.setAuthorImage(video.getAuthorImage());
                    n1.setCommentCount(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setDate(video.getDate());
                    n1.setPostUrl(video.getPostUrl());
                    for (int i1 = 0; i1 < video.getCategories().size(); i1++) {
                        if (i1 == 0) {
                            thumbnail = video.getCategories().get(i1);
                        } else {
                            thumbnail = thumbnail + "," + video.getCategories().get(i1);
                        }
                    }
                    for (int i1 = 0; i1 < video.getTags().size(); i1++) {
                        if (i1 == 0) {
                            image = video.getTags().get(i1).getName();
                        } else {
                            image = image + "," + video.getTags().get(i1).getName();
                        }
                    }
                    ArrayList<MediaItem> mediaList = new ArrayList<>();
                    for (int i1 = 0; i1 < video.getComments().size(); i1++) {
                        MediaItem item = new MediaItem();
                        item.setCommentId(video.getComments().get(i1).getCommentId());
                        item.setPostId(video.getComments().get(i1).getPostId());
                        item.setUserId(video.getComments().get(i1).getUserId());
                        item.setAuthor(video.getComments().get(i1).getAuthor());
                        item.setAuthorPicture(video.getComments().get(i1).getAuthorPicture());
                        item.setDate(video.getComments().get(i1).getDate());
                        item.setAuthorEmail(video.getComments().get(i1).getAuthorEmail());
                        item.setContent(video.getComments().get(i1).getContent());
                        mediaList.add(item);
                    }
                    n1.setCategoryNames(thumbnail);
                    n1.setTagNames(image);
                    n1.setComments(mediaList);
                    newsRelateditems.add(n1);
                }
            }
            // Unlike posts, exclusive videos get no postUrl. youtube is set from getYoutube and
            // liveUrl from the video's getLink.
            if (response.getExclusiveVideos() != null) {
                for (int i = 0; i < response.getExclusiveVideos().size(); i++) {
                    Video video = response.getExclusiveVideos().get(i);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setImage(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setAuthorName(video.getAuthorName());
                    n1.setAuthorImage(video.getAuthorImage());
                    n1.setCommentCount(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setDate(video.getDate());
                    n1.setYoutube(video.getYoutube());
                    n1.setLiveUrl(video.getLink());
                    for (int i1 = 0; i1 < video.getCategories().size(); i1++) {
                        if (i1 == 0) {
                            thumbnail = video.getCategories().get(i1);
                        } else {
                            thumbnail = thumbnail + "," + video.getCategories().get(i1);
                        }
                    }
                    for (int i1 = 0; i1 < video.getTags().size(); i1++) {
                        if (i1 == 0) {
                            image = video.getTags().get(i1).getName();
                        } else {
                            image = image + "," + video.getTags().get(i1).getName();
                        }
                    }

                    ArrayList<MediaItem> mediaList = new ArrayList<>();
                    for (int i1 = 0; i1 < video.getComments().size(); i1++) {
                        MediaItem item = new MediaItem();
                        item.setCommentId(video.getComments().get(i1).getCommentId());
                        item.setPostId(video.getComments().get(i1).getPostId());
                        item.setUserId(video.getComments().get(i1).getUserId());
                        item.setAuthor(video.getComments().get(i1).getAuthor());
                        item.setAuthorPicture(video.getComments().get(i1).getAuthorPicture());
                        item.setDate(video.getComments().get(i1).getDate());
                        item.setAuthorEmail(video.getComments().get(i1).getAuthorEmail());
                        item.setContent(video.getComments().get(i1).getContent());
                        mediaList.add(item);
                    }
                    n1.setCategoryNames(thumbnail);
                    n1.setTagNames(image);
                    n1.setComments(mediaList);
                    newsExclusiveVideos.add(n1);
                }
            }
            // Live-TV entries take liveUrl from getLiveUrl and set neither postUrl nor youtube.
            // They are gathered in newsRecommended, which is stored through setLiveTvs.
            if (response.getLiveTvs() != null) {
                for (int i = 0; i < response.getLiveTvs().size(); i++) {
                    LiveTv video = response.getLiveTvs().get(i);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setImage(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setAuthorName(video.getAuthorName());
                    n1.setAuthorImage(video.getAuthorImage());
                    n1.setCommentCount(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setDate(video.getDate());
                    n1.setLiveUrl(video.getLiveUrl());
                    for (int i1 = 0; i1 < video.getCategories().size(); i1++) {
                        if (i1 == 0) {
                            thumbnail = video.getCategories().get(i1);
                        } else {
                            thumbnail = thumbnail + "," + video.getCategories().get(i1);
                        }
                    }
                    for (int i1 = 0; i1 < video.getTags().size(); i1++) {
                        if (i1 == 0) {
                            image = video.getTags().get(i1).getName();
                        } else {
                            image = image + "," + video.getTags().get(i1).getName();
                        }
                    }
                    ArrayList<MediaItem> mediaList = new ArrayList<>();
                    for (int i1 = 0; i1 < video.getComments().size(); i1++) {
                        MediaItem item = new MediaItem();
                        item.setCommentId(video.getComments().get(i1).getCommentId());
                        item.setPostId(video.getComments().get(i1).getPostId());
                        item.setUserId(video.getComments().get(i1).getUserId());
                        item.setAuthor(video.getComments().get(i1).getAuthor());
                        item.setAuthorPicture(video.getComments().get(i1).getAuthorPicture());
                        item.setDate(video.getComments().get(i1).getDate());
                        item.setAuthorEmail(video.getComments().get(i1).getAuthorEmail());
                        item.setContent(video.getComments().get(i1).getContent());
                        mediaList.add(item);
                    }
                    n1.setCategoryNames(thumbnail);
                    n1.setTagNames(image);
                    n1.setComments(mediaList);
                    newsRecommended.add(n1);
                }
            }

            // The five lists are attached only after every loop finishes. A list whose response
            // section was null is still attached, as an empty list.
            newsObject.setStickyPosts(newsVideos);
            newsObject.setRelatedItems(newsRelateditems);
            newsObject.setCategories(categories);
            newsObject.setExclusiveVideos(newsExclusiveVideos);
            newsObject.setLiveTvs(newsRecommended);

            obj = newsObject;

        }  else if ((type == AppConstants.ScreenType.SEARCH)||(type == AppConstants.ScreenType.CATEGORY_NEWS)||(type == AppConstants.ScreenType.RELATED_POST)||(type == AppConstants.ScreenType.SPECIFIC_POST)||(type == AppConstants.ScreenType.FAVOURITES)) {
            // SEARCH, CATEGORY_NEWS, RELATED_POST, SPECIFIC_POST and FAVOURITES all share this
            // conversion. Every post goes into relatedItems, and the container's other lists stay
            // empty.
            HomeResponse response = (HomeResponse) object;
            NewsObject newsObject = new NewsObject();
            ArrayList<NewsObject> newsRelateditems = new ArrayList<>();
            String thumbnail = null;
            String image = null;
            if (response.getPosts() != null) {
                for (int x = 0; x < response.getPosts().size(); x++) {
                    Post video = response.getPosts().get(x);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setImage(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setAuthorName(video.getAuthorName());
                    n1.setAuthorImage(video.getAuthorImage());
                    n1.setCommentCount(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setDate(video.getDate());
                    n1.setPostUrl(video.getPostUrl());
                    // This branch is the only one that copies postUrl, youtube and liveUrl
                    // together from a single post.
                    n1.setYoutube(video.getYoutube());
                    n1.setLiveUrl(video.getLiveUrl());

                    for (int i = 0; i < video.getCategories().size(); i++) {
                        if (i == 0) {
                            thumbnail = video.getCategories().get(i);
                        } else {
                            thumbnail = thumbnail + "," + video.getCategories().get(i);
                        }
                    }
                    for (int i = 0; i < video.getTags().size(); i++) {
                        if (i == 0) {
                            image = video.getTags().get(i).getName();
                        } else {
                            image = image + "," + video.getTags().get(i).getName();
                        }
                    }
                    ArrayList<MediaItem> mediaList = new ArrayList<>();
                    for (int i = 0; i < video.getComments().size(); i++) {
                        MediaItem item = new MediaItem();
                        item.setCommentId(video.getComments().get(i).getCommentId());
                        item.setPostId(video.getComments().get(i).getPostId());
                        item.setUserId(video.getComments().get(i).getUserId());
                        item.setAuthor(video.getComments().get(i).getAuthor());
                        item.setAuthorPicture(video.getComments().get(i).getAuthorPicture());
                        item.setDate(video.getComments().get(i).getDate());
                        item.setAuthorEmail(video.getComments().get(i).getAuthorEmail());
                        item.setContent(video.getComments().get(i).getContent());
                        mediaList.add(item);
                    }
                    n1.setCategoryNames(thumbnail);
                    n1.setTagNames(image);
                    n1.setComments(mediaList);
                    newsRelateditems.add(n1);
                }
            }
            newsObject.setRelatedItems(newsRelateditems);
            // pinned is the only thing that tells a SPECIFIC_POST result apart from the other list
            // screens. Its value is set on the container, not on the child posts.
            if(type == AppConstants.ScreenType.SPECIFIC_POST){
                newsObject.setPinned(true);
            }
            obj = newsObject;

        } else if (type==AppConstants.ScreenType.LIST_OF_CATEGORY){
            // The category-list screen needs only categories, so posts in the response are ignored
            // here.
            HomeResponse homeResponse = (HomeResponse) object;
            NewsObject newsObject = new NewsObject();
            // obj is assigned before the list is built. Because it is the same reference, the
            // later setCategories call is still visible in the returned value.
            obj = newsObject;
            ArrayList<RequestConfig> categories = new ArrayList<>();
            if (homeResponse.getCategories() != null) {
                for (int i = 0; i < homeResponse.getCategories().size(); i++) {
                    Category category = homeResponse.getCategories().get(i);
                    RequestConfig c = new RequestConfig();
                    c.setId(String.valueOf(category.getId()));
                    c.setName(category.getName());
                    c.setLink(category.getLink());
                    c.setThumbnail(category.getThumbnail());
                    c.setCount(String.valueOf(category.getCount()));
                    categories.add(c);
                }
            }
            newsObject.setCategories(categories);
        }



        // Still null when type matched none of the branches.
        return obj;
    }

    public NewsObject setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    @Override
    public String toString() {
        // Includes only the id, title, description, youtube, liveUrl, homeElement and exclusive
        // videos. The other fields do not appear in the output.
        return "NewsObject{" +
            "id='" + newsId + '\'' +
            ", title='" + title + '\'' +
            ", description='" + description + '\'' +
            ", isYoutube='" + youtube + '\'' +
            ", liveUrl='" + liveUrl + '\'' +
            ", homeElement=" + homeElement +
            ", exclusiveVideoArraylist=" + exclusiveVideos +
            '}';
    }

    /**
     * Each read must match writeToParcel's write order one for one, because the Parcel holds
     * values without names. Adding a field means adding it at the same position on both sides.
     */
    protected NewsObject(Parcel in) {
        slug = in.readString();
        newsId = in.readString();
        userId = in.readString();
        title = in.readString();
        categoryNames = in.readString();
        tagNames = in.readString();
        source = in.readString();
        description = in.readString();
        youtube = in.readString();
        liveUrl = in.readString();
        commentCount = in.readInt();
        image = in.readString();
        date = in.readString();
        caption = in.readString();
        authorName = in.readString();
        authorImage = in.readString();
        postUrl = in.readString();
        // Booleans travel as single bytes, where any nonzero byte reads back as true.
        featured = in.readByte() != 0;
        pinned = in.readByte() != 0;
        fileName = in.readString();
        int tmpHomeElement = in.readInt();
        // An ordinal of -1 restores null. Any other value indexes FeatureType.values(), so both
        // ends must use the same enum constant order.
        homeElement = tmpHomeElement == -1 ? null : AppConstants.FeatureType.values()[tmpHomeElement];
        objectType = in.readString();
        // Uses this class's loader so that the nested NewsObject parent can be recreated.
        parent = in.readParcelable(NewsObject.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so after unparceling
        // these lists can be null instead of empty.
        stickyPosts = in.createTypedArrayList(NewsObject.CREATOR);
        relatedItems = in.createTypedArrayList(NewsObject.CREATOR);
        exclusiveVideos = in.createTypedArrayList(NewsObject.CREATOR);
        liveTvs = in.createTypedArrayList(NewsObject.CREATOR);
        archived = in.createTypedArrayList(NewsObject.CREATOR);
        comments = in.createTypedArrayList(MediaItem.CREATOR);
        categories = in.createTypedArrayList(RequestConfig.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slug);
        dest.writeString(newsId);
        dest.writeString(userId);
        dest.writeString(title);
        dest.writeString(categoryNames);
        dest.writeString(tagNames);
        dest.writeString(source);
        dest.writeString(description);
        dest.writeString(youtube);
        dest.writeString(liveUrl);
        dest.writeInt(commentCount);
        dest.writeString(image);
        dest.writeString(date);
        dest.writeString(caption);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(postUrl);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeString(fileName);
        // Encodes null as -1 because ordinals start at 0.
        dest.writeInt(homeElement == null ? -1 : homeElement.ordinal());
        dest.writeString(objectType);
        // A null parent is written as a null Parcelable and reads back as null.
        dest.writeParcelable(parent, flags);
        dest.writeTypedList(stickyPosts);
        dest.writeTypedList(relatedItems);
        dest.writeTypedList(exclusiveVideos);
        dest.writeTypedList(liveTvs);
        dest.writeTypedList(archived);
        dest.writeTypedList(comments);
        dest.writeTypedList(categories);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsObject> CREATOR = new Creator<NewsObject>() {
        @Override
        public NewsObject createFromParcel(Parcel in) {
            return new NewsObject(in);
        }

        @Override
        public NewsObject[] newArray(int size) {
            return new NewsObject[size];
        }
    };

    /**
     * Leaves every String field null, commentCount at 0, both flags false and every list empty.
     * fromResponse fills the object through the setters.
     */
    public NewsObject(){

    }


    /**
     * Copies only the fields assigned here. slug, userId, source, fileName, caption, featured,
     * pinned, parent, archived and comments keep their defaults: null, false or an empty list.
     */
    public NewsObject(NewsObject newsObject) {
        newsId = newsObject.getNewsId();
        title = newsObject.getTitle();
        description = newsObject.getDescription();
        categoryNames = newsObject.getCategoryNames();
        tagNames = newsObject.getTagNames();
        image = newsObject.getImage();;
        authorName = newsObject.getAuthorName();
        authorImage = newsObject.getAuthorImage();
        postUrl = newsObject.getPostUrl();
        commentCount = newsObject.getCommentCount();
        liveUrl = newsObject.getLiveUrl();
        youtube = newsObject.getYoutube();
        date = newsObject.getDate();
        homeElement = newsObject.getHomeElement();
        objectType = newsObject.getObjectType();
        // addAll creates new lists, but their elements are the same NewsObject and RequestConfig
        // instances as in the source, so changing an element affects both objects.
        stickyPosts.addAll(newsObject.getStickyPosts());
        categories.addAll(newsObject.getCategories());
        relatedItems.addAll(newsObject.getRelatedItems());
        exclusiveVideos.addAll(newsObject.getExclusiveVideos());
        liveTvs.addAll(newsObject.getLiveTvs());

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
