// Stand-in for Audience Network's shrunk image loader (b$g): a(url) loads the image into its view (through the Glide stand-in).
package com.facebook.ads.r.w;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class b$g {
    private final ImageView view;

    public b$g(ImageView view) {
        this.view = view;
    }

    /** Sets the size to decode at; the stand-in decodes at the image's own size. */
    public void a(int width, int height) {
    }

    /** Asks for the image as it is, which is all the stand-in does. */
    public void a() {
    }

    public void a(String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
