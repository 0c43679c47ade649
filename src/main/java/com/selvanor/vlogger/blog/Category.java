/*
 * Holds one category record that Gson fills from JSON keys such as "categoryId" and
 * "categoryCount", and lets it be passed between Android components as a Parcelable. Gson creates
 * it through the no-args constructor and sets the fields by reflection. writeToParcel and the
 * Parcel constructor then copy the six fields in one fixed order, so the two must always change
 * together.
 */
package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {

    @SerializedName("categoryId")
    @Expose
    private Integer id;
    @SerializedName("categoryName")
    @Expose
    private String name;
    @SerializedName("categoryLink")
    @Expose
    private String link;
    @SerializedName("categoryDescription")
    @Expose
    private String description;
    @SerializedName("categoryThumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("categoryCount")
    @Expose
    private Integer count;

    /**
     * No args constructor for use in serialization
     */
    public Category() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The two Integer fields use
     * readValue, so an id or count that was null when written comes back as null instead of
     * failing to unbox.
     */
    protected Category(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        link = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     *
     * @return
     *     The count
     */
    public Integer getCount() {
        return count;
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
     *     The link
     */
    public String getLink() {
        return link;
    }

    /**
     *
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild Category objects, and arrays of
     * them, from a parcel. HomeResponse passes it to createTypedArrayList for its category list.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     *     The thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * A new field must be written here and read at the same position in the constructor. If the
     * positions differ, the later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(link);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeValue(count);
    }
}
