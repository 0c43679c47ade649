/*
 * Holds a user's stored account values and a set of boolean flags in one object, filled through
 * chained setters that each return this and read back with plain getters. The flags come in pairs
 * such as isRemember and saveRemember, isFirstLaunch and saveFirstLaunch, and isRemoveAd and
 * isSaveRemoveAd. Each field is stored independently, so setting one never changes its partner.
 * Nothing is checked on the way in: strings stay null and booleans stay false until a setter is
 * called.
 */
package com.selvanor.vlogger.model;

public class SharedPrefObject {

    /**
     * Getters return exactly the value last set, with no trimming or format check, and null if no
     * setter was called.
     */
    private String email;
    private String password;
    private String userId;
    /**
     * Boolean fields with an is prefix are written by setters without it, for example setRemember
     * writes isRemember and setUserData writes isUserData.
     */
    private boolean isRemember;
    private boolean saveRemember;
    private boolean userStatus;
    private boolean isUserData;
    private boolean isFirstLaunch;
    private String userName;
    private String firstName;
    private String lastName;
    private String picture;
    private String phone;
    private boolean isUserLogin;
    private boolean saveFirstLaunch;
    private boolean isPremium;
    private boolean isRemoveAd;
    private boolean isSaveRemoveAd;

    public String getEmail() {
        return email;
    }

    public SharedPrefObject setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * setFirstLaunch and setSaveFirstLaunch write two separate fields; isFirstLaunch reads the
     * first and isSaveFirstLaunch reads the second.
     */
    public SharedPrefObject setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
        return this;
    }

    public SharedPrefObject setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public SharedPrefObject setRemember(boolean remember) {
        isRemember = remember;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public SharedPrefObject setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SharedPrefObject setRemoveAd(boolean removeAd) {
        isRemoveAd = removeAd;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public SharedPrefObject setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * setRemoveAd and setSaveRemoveAd likewise write isRemoveAd and isSaveRemoveAd independently
     * of each other.
     */
    public SharedPrefObject setSaveRemoveAd(boolean saveRemoveAd) {
        isSaveRemoveAd = saveRemoveAd;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public SharedPrefObject setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SharedPrefObject setSaveRemember(boolean saveRemember) {
        this.saveRemember = saveRemember;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public SharedPrefObject setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public SharedPrefObject setSaveFirstLaunch(boolean saveFirstLaunch) {
        this.saveFirstLaunch = saveFirstLaunch;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public SharedPrefObject setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SharedPrefObject setUserData(boolean userData) {
        isUserData = userData;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    /**
     * setUserLogin and setUserStatus write isUserLogin and userStatus, two separate booleans with
     * no link between them in this class.
     */
    public SharedPrefObject setUserLogin(boolean userLogin) {
        isUserLogin = userLogin;
        return this;
    }

    public boolean isRemember() {
        return isRemember;
    }

    public SharedPrefObject setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isRemoveAd() {
        return isRemoveAd;
    }

    public boolean isSaveRemoveAd() {
        return isSaveRemoveAd;
    }

    public boolean isSaveRemember() {
        return saveRemember;
    }

    public boolean isSaveFirstLaunch() {
        return saveFirstLaunch;
    }

    public boolean isUserData() {
        return isUserData;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }

    public boolean isUserStatus() {
        return userStatus;
    }

    @Override
    public String toString() {
        // Lists the fields from email through saveFirstLaunch, with some labels differing from the
        // field names, such as pass for password. isFirstLaunch, isPremium, isRemoveAd and
        // isSaveRemoveAd are not printed, so read those values through their getters.
        return "SharedPrefObject{" +
                "email='" + email + '\'' +
                ", pass='" + password + '\'' +
                ", isRemember=" + isRemember +
                ", saveRemember=" + saveRemember +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", picture='" + picture + '\'' +
                ", phone='" + phone + '\'' +
                ", userStatus=" + userStatus +
                ", isUserData=" + isUserData +
                ", isUserLogin=" + isUserLogin +
                ", saveFirstLaunch=" + saveFirstLaunch +
                '}';
    }
}
