// Stand-in for Google Mobile Ads' InterstitialAd: loadAd reports the ad as loaded (a() is the shrunk isLoaded); show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once; real ads load later.
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.d();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void show() {
    }
}
