package com.selvanor.vlogger.model;

public class SharedPrefObject {

    private String email;
    private String password;
    private String userId;
    private boolean isRemember;
    private boolean saveRemember;
    private boolean userStatus;
    private boolean isUserData;
    private boolean isSocialLogin;
    private String userName;
    private String firstName;
    private String lastName;
    private String picture;
    private String phone;
    private boolean isUserLogin;
    private boolean saveUserLogin;
    private boolean isPremium;
    private boolean isActive;
    private boolean isVerified;

    public String getEmail() {
        return email;
    }

    public SharedPrefObject setEmail(String email) {
        this.email = email;
        return this;
    }

    public SharedPrefObject setSocialLogin(boolean socialLogin) {
        isSocialLogin = socialLogin;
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

    public SharedPrefObject setActive(boolean active) {
        isActive = active;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public SharedPrefObject setPassword(String password) {
        this.password = password;
        return this;
    }

    public SharedPrefObject setVerified(boolean verified) {
        isVerified = verified;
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

    public SharedPrefObject setSaveUserLogin(boolean saveUserLogin) {
        this.saveUserLogin = saveUserLogin;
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

    public boolean isSocialLogin() {
        return isSocialLogin;
    }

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

    public boolean isActive() {
        return isActive;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isSaveRemember() {
        return saveRemember;
    }

    public boolean isSaveUserLogin() {
        return saveUserLogin;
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
                ", saveUserLogin=" + saveUserLogin +
                '}';
    }
}
