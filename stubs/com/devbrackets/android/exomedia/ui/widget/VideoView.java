// Stand-in for ExoMedia's VideoView: the platform VideoView; once a source is set it reports itself prepared, and f() (the shrunk start) plays.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import c.c.a.a.k.d_2;

public class VideoView extends android.widget.VideoView {
    private d_2 preparedListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(d_2 listener) {
        preparedListener = listener;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // Reported prepared on the next main-loop turn, whether the source plays or not.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (preparedListener != null) {
                preparedListener.a();
            }
        });
    }

    public void f() {
        start();
    }
}
