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
    private String                   newsId;
    private String                   title;
    private String                   subtitle;
    private String                   thumbnail;
    private String                   date;
    private String                   description;
    private String                   youtubeId;
    private String                   liveUrl;
    private int                      position;
    private String                   author;
    private String                   publishedAt;
    private String                   category;
    private String                   tags;
    private boolean                  featured          = false;
    private boolean                  pinned            = false;
    private String                   shareUrl;
    private String                   source;
    private String                   sectionTitle;
    private AppConstants.FeatureType homeElement;
    private String slug;
    private String embedCode;
    private NewsObject parent;
    private String  caption;
    private ArrayList<NewsObject>    videos            = new ArrayList<>();
    private ArrayList<NewsObject>    relatedItems      = new ArrayList<>();
    private ArrayList<NewsObject>    exclusiveVideos   = new ArrayList<>();
    private ArrayList<NewsObject>    recommended       = new ArrayList<>();
    private ArrayList<NewsObject>    archived          = new ArrayList<>();
    private ArrayList<MediaItem>     mediaList         = new ArrayList<>();
    private ArrayList<RequestConfig> categories        = new ArrayList<>();

    public String getNewsId() {
        return newsId;
    }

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

    public String getSubtitle() {
        return subtitle;
    }

    public NewsObject setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public NewsObject setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public String getDate() {
        return date;
    }

    public NewsObject setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public NewsObject setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public NewsObject setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;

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

    public int getPosition() {
        return position;
    }

    public NewsObject setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public NewsObject setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public NewsObject setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public NewsObject setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getTags() {
        return tags;
    }

    public NewsObject setTags(String tags) {
        this.tags = tags;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public NewsObject setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getSource() {
        return source;
    }

    public ArrayList<NewsObject> getVideos() {
        return videos;
    }

    public NewsObject setVideos(ArrayList<NewsObject> videos) {
        this.videos = videos;
        return this;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public NewsObject setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
        return this;
    }

    public String getSlug() {
        return slug;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    public ArrayList<NewsObject> getRelatedItems() {
        return relatedItems;
    }

    public NewsObject setRelatedItems(ArrayList<NewsObject> relatedItems) {
        this.relatedItems = relatedItems;
        return this;
    }

    public ArrayList<NewsObject> getRecommended() {
        return recommended;
    }

    public NewsObject setRecommended(ArrayList<NewsObject> recommended) {
        this.recommended = recommended;
        return this;
    }

    public ArrayList<NewsObject> getExclusiveVideos() {
        return exclusiveVideos;
    }

    public NewsObject setExclusiveVideos(ArrayList<NewsObject> exclusiveVideos) {
        this.exclusiveVideos = exclusiveVideos;
        return this;
    }

    public ArrayList<MediaItem> getMediaList() {
        return mediaList;
    }

    public NewsObject setMediaList(ArrayList<MediaItem> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    public ArrayList<RequestConfig> getCategories() {
        return categories;
    }

    public NewsObject setCategories(ArrayList<RequestConfig> categories) {
        this.categories = categories;
        return this;
    }

    public static Object fromResponse(AppConstants.ScreenType type, Object object) {
        Object obj = null;
        if (type == AppConstants.ScreenType.HOME) {
            HomeResponse response = (HomeResponse) object;
            NewsObject newsObject = new NewsObject();
            ArrayList<NewsObject> newsVideos = new ArrayList<>();
            ArrayList<RequestConfig> categories = new ArrayList<>();
            ArrayList<NewsObject> newsRelateditems = new ArrayList<>();
            ArrayList<NewsObject> newsExclusiveVideos = new ArrayList<>();
            ArrayList<NewsObject> newsRecommended = new ArrayList<>();
            String thumbnail = null;
            String image = null;

            if (response.getStickyPosts() != null) {
                for (int x = 0; x < response.getStickyPosts().size(); x++) {
                    Post video = response.getStickyPosts().get(x);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setDate(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setPublishedAt(video.getAuthorName());
                    n1.setCategory(video.getAuthorImage());
                    n1.setPosition(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setAuthor(video.getDate());
                    n1.setTags(video.getPostUrl());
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
                    n1.setThumbnail(thumbnail);
                    n1.setShareUrl(image);
                    n1.setMediaList(mediaList);
                    newsVideos.add(n1);
                }
            }
            if (response.getCategories() != null) {
                for (int i = 0; i < response.getCategories().size(); i++) {
                    Category category = response.getCategories().get(i);
                    RequestConfig c = new RequestConfig();
                    c.setBaseUrl(String.valueOf(category.getId()));
                    c.setBody(category.getName());
                    c.setTitle(category.getLink());
                    c.setUrl(category.getThumbnail());
                    c.setHeader(String.valueOf(category.getCount()));
                    categories.add(c);
                }
            }

            if (response.getRecentPosts() != null) {
                for (int i = 0; i < response.getRecentPosts().size(); i++) {
                    RecentPost video = response.getRecentPosts().get(i);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setDate(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setPublishedAt(video.getAuthorName());
                    n1.setCategory(video.getAuthorImage());
                    n1.setPosition(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setAuthor(video.getDate());
                    n1.setTags(video.getPostUrl());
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
                    n1.setThumbnail(thumbnail);
                    n1.setShareUrl(image);
                    n1.setMediaList(mediaList);
                    newsRelateditems.add(n1);
                }
            }
            if (response.getExclusiveVideos() != null) {
                for (int i = 0; i < response.getExclusiveVideos().size(); i++) {
                    Video video = response.getExclusiveVideos().get(i);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setDate(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setPublishedAt(video.getAuthorName());
                    n1.setCategory(video.getAuthorImage());
                    n1.setPosition(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setAuthor(video.getDate());
                    n1.setYoutubeId(video.getYoutube());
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
                    n1.setThumbnail(thumbnail);
                    n1.setShareUrl(image);
                    n1.setMediaList(mediaList);
                    newsExclusiveVideos.add(n1);
                }
            }
            if (response.getLiveTvs() != null) {
                for (int i = 0; i < response.getLiveTvs().size(); i++) {
                    LiveTv video = response.getLiveTvs().get(i);
                    NewsObject n1 = new NewsObject();
                    thumbnail = null;
                    image = null;
                    n1.setNewsId(String.valueOf(video.getId()));
                    n1.setTitle(video.getTitle());
                    n1.setDate(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setPublishedAt(video.getAuthorName());
                    n1.setCategory(video.getAuthorImage());
                    n1.setPosition(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setAuthor(video.getDate());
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
                    n1.setThumbnail(thumbnail);
                    n1.setShareUrl(image);
                    n1.setMediaList(mediaList);
                    newsRecommended.add(n1);
                }
            }

            newsObject.setVideos(newsVideos);
            newsObject.setRelatedItems(newsRelateditems);
            newsObject.setCategories(categories);
            newsObject.setExclusiveVideos(newsExclusiveVideos);
            newsObject.setRecommended(newsRecommended);

            obj = newsObject;

        }  else if ((type == AppConstants.ScreenType.SEARCH)||(type == AppConstants.ScreenType.CATEGORY_NEWS)||(type == AppConstants.ScreenType.RELATED_POST)||(type == AppConstants.ScreenType.SPECIFIC_POST)||(type == AppConstants.ScreenType.FAVOURITES)) {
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
                    n1.setDate(video.getImage());
                    n1.setDescription(video.getDescription());
                    n1.setPublishedAt(video.getAuthorName());
                    n1.setCategory(video.getAuthorImage());
                    n1.setPosition(Integer.parseInt(video.getCommentCount().getApproved()));
                    n1.setAuthor(video.getDate());
                    n1.setTags(video.getPostUrl());
                    n1.setYoutubeId(video.getYoutube());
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
                    n1.setThumbnail(thumbnail);
                    n1.setShareUrl(image);
                    n1.setMediaList(mediaList);
                    newsRelateditems.add(n1);
                }
            }
            newsObject.setRelatedItems(newsRelateditems);
            if(type == AppConstants.ScreenType.SPECIFIC_POST){
                newsObject.setPinned(true);
            }
            obj = newsObject;

        } else if (type==AppConstants.ScreenType.LIST_OF_CATEGORY){
            HomeResponse homeResponse = (HomeResponse) object;
            NewsObject newsObject = new NewsObject();
            obj = newsObject;
            ArrayList<RequestConfig> categories = new ArrayList<>();
            if (homeResponse.getCategories() != null) {
                for (int i = 0; i < homeResponse.getCategories().size(); i++) {
                    Category category = homeResponse.getCategories().get(i);
                    RequestConfig c = new RequestConfig();
                    c.setBaseUrl(String.valueOf(category.getId()));
                    c.setBody(category.getName());
                    c.setTitle(category.getLink());
                    c.setUrl(category.getThumbnail());
                    c.setHeader(String.valueOf(category.getCount()));
                    categories.add(c);
                }
            }
            newsObject.setCategories(categories);
        }



        return obj;
    }

    public NewsObject setEmbedCode(String embedCode) {
        this.embedCode = embedCode;
        return this;
    }

    @Override
    public String toString() {
        return "NewsObject{" +
            "id='" + newsId + '\'' +
            ", title='" + title + '\'' +
            ", description='" + description + '\'' +
            ", isYoutube='" + youtubeId + '\'' +
            ", liveUrl='" + liveUrl + '\'' +
            ", homeElement=" + homeElement +
            ", exclusiveVideoArraylist=" + exclusiveVideos +
            '}';
    }

    protected NewsObject(Parcel in) {
        slug = in.readString();
        newsId = in.readString();
        subtitle = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        shareUrl = in.readString();
        source = in.readString();
        description = in.readString();
        youtubeId = in.readString();
        liveUrl = in.readString();
        position = in.readInt();
        date = in.readString();
        author = in.readString();
        caption = in.readString();
        publishedAt = in.readString();
        category = in.readString();
        tags = in.readString();
        featured = in.readByte() != 0;
        pinned = in.readByte() != 0;
        sectionTitle = in.readString();
        int tmpHomeElement = in.readInt();
        homeElement = tmpHomeElement == -1 ? null : AppConstants.FeatureType.values()[tmpHomeElement];
        embedCode = in.readString();
        parent = in.readParcelable(NewsObject.class.getClassLoader());
        videos = in.createTypedArrayList(NewsObject.CREATOR);
        relatedItems = in.createTypedArrayList(NewsObject.CREATOR);
        exclusiveVideos = in.createTypedArrayList(NewsObject.CREATOR);
        recommended = in.createTypedArrayList(NewsObject.CREATOR);
        archived = in.createTypedArrayList(NewsObject.CREATOR);
        mediaList = in.createTypedArrayList(MediaItem.CREATOR);
        categories = in.createTypedArrayList(RequestConfig.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slug);
        dest.writeString(newsId);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(shareUrl);
        dest.writeString(source);
        dest.writeString(description);
        dest.writeString(youtubeId);
        dest.writeString(liveUrl);
        dest.writeInt(position);
        dest.writeString(date);
        dest.writeString(author);
        dest.writeString(caption);
        dest.writeString(publishedAt);
        dest.writeString(category);
        dest.writeString(tags);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeString(sectionTitle);
        dest.writeInt(homeElement == null ? -1 : homeElement.ordinal());
        dest.writeString(embedCode);
        dest.writeParcelable(parent, flags);
        dest.writeTypedList(videos);
        dest.writeTypedList(relatedItems);
        dest.writeTypedList(exclusiveVideos);
        dest.writeTypedList(recommended);
        dest.writeTypedList(archived);
        dest.writeTypedList(mediaList);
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

    public NewsObject(){

    }


    public NewsObject(NewsObject newsObject) {
        newsId = newsObject.getNewsId();
        title = newsObject.getTitle();
        description = newsObject.getDescription();
        thumbnail = newsObject.getThumbnail();
        shareUrl = newsObject.getShareUrl();
        date = newsObject.getDate();;
        publishedAt = newsObject.getPublishedAt();
        category = newsObject.getCategory();
        tags = newsObject.getTags();
        position = newsObject.getPosition();
        liveUrl = newsObject.getLiveUrl();
        youtubeId = newsObject.getYoutubeId();
        author = newsObject.getAuthor();
        homeElement = newsObject.getHomeElement();
        embedCode = newsObject.getEmbedCode();
        videos.addAll(newsObject.getVideos());
        categories.addAll(newsObject.getCategories());
        relatedItems.addAll(newsObject.getRelatedItems());
        exclusiveVideos.addAll(newsObject.getExclusiveVideos());
        recommended.addAll(newsObject.getRecommended());

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
