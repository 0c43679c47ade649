// Stand-in for Glide's entry point: Glide.with(context) hands out a RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    /**
     * The context is ignored here; the library ties requests to its lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
