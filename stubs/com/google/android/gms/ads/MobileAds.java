// Stand-in for Google Mobile Ads' MobileAds: nothing to initialize, the stand-in ads serve no content.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
