// Stand-in for Google Mobile Ads' AdListener: d() is the shrunk onAdLoaded, called by the stand-in ads once "loaded".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
