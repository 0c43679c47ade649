/*
 * The application class exposes itself through a static getInstance and installs MultiDex while
 * attaching its base context. In onCreate it sets the crash handler, starts OneSignal with a
 * NotificationHandler for opened notifications, and then runs StartupInitializer.
 */
package com.selvanor.vlogger;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.onesignal.OneSignal;

import lib.startup.StartupInitializer;

public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The instance is set in the constructor so getInstance returns this object even before
     * onCreate runs.
     */
    public MyApplication() {
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger());

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.setNotificationOpenedHandler(new NotificationHandler(this));
        builder.init();
        instance = this;

        StartupInitializer.initialize(getApplicationContext());
    }
}
