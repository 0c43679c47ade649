/*
 * Lets JavaScript running in a WebView ask the app to open a video or a YouTube link, passing each
 * call to the given callback.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.selvanor.vlogger.interfaces.LifecycleCallback;

public class WebViewBridge {
    LifecycleCallback callback;

    public WebViewBridge(Context context, LifecycleCallback callback) {
        this.callback = callback;

    }

    /**
     * Callable from page script once the bridge is added to a WebView; does nothing when no
     * callback was given.
     */
    @JavascriptInterface
    public void openVideo(String url) {
        if (callback != null) {
            callback.openVideo(url);
        }
    }

    @JavascriptInterface
    public void openYoutube(String url) {
        if (callback != null) {
            callback.openYoutube(url);
        }
    }


}
