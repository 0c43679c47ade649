// Stand-in for Audience Network's NativeAd (shrunk k): l() loads and reports the ad as loaded to its listener; the ad has no content (empty texts, no call to action).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class k implements a_2 {
    private m listener;

    public k(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(m listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void l() {
        // Always reports loaded here; a real load can fail through a(ad, error).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    /** Unregisters the views of an earlier showing. */
    public void n() {
    }

    /** Registers the views showing the ad; the stand-in ad takes no clicks. */
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    /** The advertiser's name. */
    public String f() {
        return "";
    }

    /** Whether there is a call to action. */
    public boolean i() {
        return false;
    }

    /** The call to action. */
    public String b() {
        return "";
    }

    /** The sponsored label. */
    public String g() {
        return "";
    }
}
