package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.selvanor.vlogger.interfaces.LifecycleCallback;

public class WebViewBridge {
    LifecycleCallback callback;

    public WebViewBridge(Context context, LifecycleCallback callback) {
        this.callback = callback;

    }

    @JavascriptInterface
    public void openVideo(String url) {
        LifecycleCallback callback = this.callback;
        if (callback != null) {
            callback.onStart(url);
        }
    }

    @JavascriptInterface
    public void openYoutube(String url) {
        LifecycleCallback callback = this.callback;
        if (callback != null) {
            callback.onFinish(url);
        }
    }


}
