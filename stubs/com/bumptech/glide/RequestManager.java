// Stand-in for Glide's RequestManager: load(url) starts a request for that image.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(url);
    }
}
