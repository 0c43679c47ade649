// Stand-in for Audience Network's shrunk ad action (b): b() opens its Uri with an ACTION_VIEW intent.
package com.facebook.ads.r.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b_2 {
    private final Context context;
    private final Uri uri;

    b_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void b() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
