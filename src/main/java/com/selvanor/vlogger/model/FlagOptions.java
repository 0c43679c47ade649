/*
 * Carries five independent boolean fetch flags, all false until set, which a caller fills through
 * one of three constructors or the chained setters and later reads back with the is-getters.
 */
package com.selvanor.vlogger.model;

public class FlagOptions {

    private boolean fetchUser;
    private boolean fetchLogin;
    private boolean fetchRemember;
    private boolean fetchFirstLaunch;
    private boolean fetchRemoveAd;

    public FlagOptions() {
    }

    /**
     * Sets only fetchUser; the other four flags keep their default of false.
     */
    public FlagOptions(boolean fetchUser) {
        this.fetchUser = fetchUser;
    }

    /**
     * Sets fetchUser and fetchLogin; fetchRemember, fetchFirstLaunch and fetchRemoveAd stay false.
     */
    public FlagOptions(boolean fetchUser, boolean fetchLogin) {
        this.fetchUser = fetchUser;
        this.fetchLogin = fetchLogin;
    }

    /**
     * Each setter returns this so flags can be chained, for example new
     * FlagOptions(true).setFetchRemember(true).setFetchFirstLaunch(true).
     */
    public FlagOptions setFetchFirstLaunch(boolean fetchFirstLaunch) {
        this.fetchFirstLaunch = fetchFirstLaunch;
        return this;
    }

    public boolean isFetchFirstLaunch() {
        return fetchFirstLaunch;
    }

    public FlagOptions setFetchRemoveAd(boolean fetchRemoveAd) {
        this.fetchRemoveAd = fetchRemoveAd;
        return this;
    }

    public boolean isFetchRemoveAd() {
        return fetchRemoveAd;
    }

    public FlagOptions setFetchRemember(boolean fetchRemember) {
        this.fetchRemember = fetchRemember;
        return this;
    }

    public boolean isFetchRemember() {
        return fetchRemember;
    }

    public FlagOptions setFetchUser(boolean fetchUser) {
        this.fetchUser = fetchUser;
        return this;
    }

    public boolean isFetchUser() {
        return fetchUser;
    }

    public FlagOptions setFetchLogin(boolean fetchLogin) {
        this.fetchLogin = fetchLogin;
        return this;
    }

    public boolean isFetchLogin() {
        return fetchLogin;
    }
}
