/*
 * Gson mapping for a nested notification JSON body, which reaches a post id through the
 * notification, payload and additionalData objects in turn. A level whose key is missing stays
 * null, so code that walks getNotification().getPayload().getAdditionalData().getPostId() has to
 * check each step.
 */
package com.selvanor.vlogger.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationEvent {

    @SerializedName("notification")
    private Notification notification;

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        @SerializedName("payload")
        private Payload payload;

        public Payload getPayload() {
            return payload;
        }
    }

    public static class Payload {
        @SerializedName("additionalData")
        private AdditionalData additionalData;

        public AdditionalData getAdditionalData() {
            return additionalData;
        }
    }

    public static class AdditionalData {
        @SerializedName("post_id")
        private String postId;

        public String getPostId() {
            return postId;
        }
    }
}
