/*
 * Article data that can pass between Android components as a Parcel: writeToParcel writes title,
 * link, publication date, category, picture and description list in that order, and the Parcel
 * constructor reads them back in the same order, so any new field must go at the same position in
 * both.
 */
package com.selvanor.vlogger.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewsItem implements Parcelable {
    /**
     * Parcelable requires this static CREATOR so the platform can rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
    private String title;
    private String link;
    private String pubDate;
    private String category;
    private String picture;
    /**
     * Starts empty, so an item built with the no-arg constructor never has a null list.
     */
    private ArrayList<DescriptionObject> descriptions = new ArrayList<>();

    public NewsItem() {

    }

    protected NewsItem(Parcel in) {
        title = in.readString();
        link = in.readString();
        pubDate = in.readString();
        category = in.readString();
        picture = in.readString();
        // readList appends into the given list, so a fresh list is made first; elements load with
        // DescriptionObject's class loader.
        descriptions = new ArrayList<>();
        in.readList(descriptions, DescriptionObject.class.getClassLoader());
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "HtmlNewsObject{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", pubDate='" + pubDate + '\'' +
                ", category='" + category + '\'' +
                ", picture='" + picture + '\'' +
                ", descriptionObjectArrayList=" + descriptions +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(pubDate);
        dest.writeString(category);
        dest.writeString(picture);
        dest.writeList(descriptions);
    }
}
