// Stand-in for Glide's RequestBuilder: into(view) shows the placeholder, fetches the image over HTTP on a worker thread and sets it on the main thread, or the error drawable.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<TranscodeType> {
    /** The latest request of each view, so a late answer to an older request is dropped. */
    private static final Map<ImageView, RequestBuilder<?>> LATEST = new WeakHashMap<>();

    private final String url;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        LATEST.put(view, this);
        if (url == null || url.isEmpty()) {
            show(view, null);
            return;
        }
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // Every call downloads again; the library answers repeats from its memory and disk
                // caches.
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                // no image: the error drawable is shown
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                // The older download is not cancelled here, only its result is dropped.
                if (LATEST.get(view) == this) {
                    show(view, result);
                }
            });
        }, "image " + url).start();
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (options.getErrorId() != 0) {
            view.setImageResource(options.getErrorId());
        }
    }
}
