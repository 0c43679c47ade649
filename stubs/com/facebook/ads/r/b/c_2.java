// Stand-in for Audience Network's shrunk ad action factory (c): a(...) gives the action that opens the clicked Uri.
package com.facebook.ads.r.b;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public final class c_2 {
    public static b_2 a(Context context, com.facebook.ads.r.o.c_2 config, String placementId, Uri uri, Map<String, String> extras) {
        return new b_2(context, uri);
    }
}
