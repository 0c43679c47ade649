package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds a single name, which Gson fills from the "name" JSON key and which can travel between
 * Android components as a Parcelable. The Parcel constructor reads back the one string that
 * writeToParcel writes. CREATOR is the static field Android uses to rebuild Tag instances and
 * arrays from a parcel.
 */
public class Tag implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    public Tag() {
    }

    protected Tag(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
