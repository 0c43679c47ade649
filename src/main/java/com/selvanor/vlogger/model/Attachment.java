/*
 * Holds one attachment's integer type, URL and label and lets it cross Android component
 * boundaries as a Parcel. The fields are set only by the constructors and have no setters, so an
 * instance does not change after it is built.
 */
package com.selvanor.vlogger.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Attachment implements Parcelable {
    private int    type;
    private String label;
    private String url;

    public Attachment(
        int type, String url, String label) {
        this.type = type;
        this.url = url;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: type, then url, then label.
     * Changing the order on one side only would silently swap url and label on the receiving end.
     */
    protected Attachment(Parcel in) {
        type = in.readInt();
        url = in.readString();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(label);
    }

    @SuppressWarnings("unused")
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
