// Stand-in for Audience Network's shrunk "call to action clicked" event (h$i$m), carrying the Uri opened.
package com.facebook.ads.r.w;

import android.net.Uri;

public class h$i$m {
    public final Uri uri;

    public h$i$m(Uri uri) {
        this.uri = uri;
    }
}
