// Stand-in for Audience Network's rounded image view (shrunk c): an ImageView clipped to rounded corners or a full circle.
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class c_2 extends ImageView {
    private float radius;
    private boolean fullCircle;

    public c_2(Context context) {
        super(context);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, fullCircle ? Math.min(w, h) / 2f : radius);
            }
        });
    }

    public void setFullCircleCorners(boolean fullCircle) {
        this.fullCircle = fullCircle;
        invalidateOutline();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }
}
