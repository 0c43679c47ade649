/*
 * Holds what one share needs: the target network plus a post title, content and URL, each set
 * through a setter that returns this so calls can be chained. AppUtils.buildShareLink reads the
 * network, URL and title to build a link. Content has a setter but no getter, so it only appears
 * through toString.
 */
package com.selvanor.vlogger.model;

import com.selvanor.vlogger.config.AppConstants;

public class ShareObject {

    private AppConstants.ShareNetwork network;
    private String postTitle;
    private String postContent;
    private String postUrl;

    public ShareObject setNetwork(AppConstants.ShareNetwork network) {
        this.network = network;
        return this;
    }

    public ShareObject setPostContent(String postContent) {
        this.postContent = postContent;
        return this;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public ShareObject setPostTitle(String postTitle) {
        this.postTitle = postTitle;
        return this;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public AppConstants.ShareNetwork getNetwork() {
        return network;
    }

    public ShareObject setPostUrl(String postUrl) {
        this.postUrl = postUrl;
        return this;
    }

    @Override
    public String toString() {
        // Prints the network under the label share_event; buildShareLink appends this text to its
        // log message.
        return "ShareObject{" +
                "share_event=" + network +
                ", postTitle='" + postTitle + '\'' +
                ", postContent='" + postContent + '\'' +
                ", postUrl='" + postUrl + '\'' +
                '}';
    }
}
