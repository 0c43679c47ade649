/*
 * Routes a tapped push notification to a screen. The open result is turned into JSON text and
 * parsed by Gson into a NotificationEvent. A non-empty post id in its additional data opens
 * NotificationReadNews with that id, under the same extra key that AddComment reads. Every other
 * case opens Splash.
 */
package com.selvanor.vlogger;

import android.content.Context;
import android.content.Intent;

import com.selvanor.vlogger.ActivityUtil.NotificationReadNews;
import com.selvanor.vlogger.ActivityUtil.Splash;
import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.notification.NotificationEvent;
import com.selvanor.vlogger.util.AppUtils;
import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class NotificationHandler implements OneSignal.NotificationOpenedHandler {

    private Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }


    @Override
    public void notificationOpened(OSNotificationOpenResult notification) {
        AppUtils.logMessage(NotificationHandler.class.getName(), "Status = " + notification.a().toString());

        NotificationEvent notificationEvent = new Gson()
                .fromJson(notification.a().toString(), NotificationEvent.class);

        // Missing additional data and an empty post id both fall back to Splash, so each tap opens
        // some screen.
        if (notificationEvent.getNotification().getPayload().getAdditionalData() != null) {

            String postId = notificationEvent.getNotification()
                    .getPayload().getAdditionalData().getPostId();

            AppUtils.logMessage(NotificationHandler.class.getName(), "Post ID = " + postId);

            if (!AppUtils.isEmpty(postId)) {
                Intent intent = new Intent(context, NotificationReadNews.class);
                intent.putExtra(AppConstants.ExtraKeys.articleIdKey, postId);
                // NEW_TASK is needed because the context here can be the Application, as
                // MyApplication passes, and starting an activity from a non-activity context
                // requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }


        } else {
            Intent intent = new Intent(context, Splash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
