/*
 * User record whose fields Gson maps from snake_case JSON keys; it can be passed between
 * components as a Parcelable, and callers read it through getters only. writeToParcel and the
 * Parcel constructor have to keep the same field order, which is id, email, password, first name,
 * last name, then picture. If one side changes alone, values land in the wrong fields.
 */
package com.selvanor.vlogger.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_picture")
    @Expose
    private String userPicture;

    /**
     * No-argument constructor that Gson uses to create an instance before it fills the annotated
     * fields from JSON.
     */
    public User() {
    }

    protected User(Parcel in) {
        // readValue with Integer's class loader pairs with writeValue, which records the value's
        // type along with it, so a null id reads back as null instead of a number.
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        email = in.readString();
        password = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        userPicture = in.readString();
    }

    public Integer getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userPicture);
    }
}
