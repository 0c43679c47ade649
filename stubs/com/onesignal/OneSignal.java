// Stand-in for the OneSignal push SDK: startInit(...).init() registers the app's opened-notification handler; notificationOpened(result) delivers an opened notification to it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Delivers an opened notification to the handler registered by init(), as the push service would. */
    public static void notificationOpened(OSNotificationOpenResult result) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** The shrunk unsubscribeWhenNotificationsAreDisabled. */
        public Builder a(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            // Only keeps the handler; the real init also registers the device for push.
            openedHandler = handler;
        }
    }
}
