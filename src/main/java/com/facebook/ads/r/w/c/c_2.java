/*
 * A horizontal row with a circular 32-unit icon on the left and a vertical stack on the right: a
 * single-line, end-ellipsized title over a description. The constructor builds the views once
 * through a(Context). setPageDetails then fills the icon and both texts from the given details,
 * and a(int, int) recolors the two text lines.
 */
package com.facebook.ads.r.w.c;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.r.c.f.i;
import com.facebook.ads.r.t.a.x;
import com.facebook.ads.r.w.b$g;

public class c_2 extends LinearLayout {
    private TextView c;
    private TextView d;
    private com.facebook.ads.internal.view.component.c_2 b;

    public c_2(Context context) {
        super(context);
        a(context);
    }

    /**
     * Relies on the TextViews created in a(Context), which the constructor has already run.
     */
    public void a(int titleTextColor, int descriptionTextColor) {
        c.setTextColor(titleTextColor);
        d.setTextColor(descriptionTextColor);
    }

    public void a(Context context) {
        // The icon edge is 32 times x.b, truncated to int, and the same product sizes the icon
        // load in setPageDetails.
        int iconSize = (int) (32 * x.b);
        setGravity(Gravity.CENTER_VERTICAL);

        // Add icon
        b = new com.facebook.ads.internal.view.component.c_2(context);
        b.setFullCircleCorners(true);
        LinearLayout.LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
        iconLayoutParams.setMargins(0, 0, (int) (8 * x.b), 0);
        addView(b, iconLayoutParams);

        // Add description container
        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(VERTICAL);

        c = new TextView(context);

        LayoutParams textContainerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        x.a(c, true, 16);
        c.setEllipsize(TextUtils.TruncateAt.END);
        c.setSingleLine(true);

        d = new TextView(context);
        x.a(d, false, 14);

        textContainer.addView(c);
        textContainer.addView(d);
        addView(textContainer, textContainerLayoutParams);
    }

    public void setPageDetails(i pageDetails) {

        // The load is sized to match the icon view's own layout size, so the image fits the
        // 32-unit slot.
        b$g iconViewWrapper = new b$g(b);
        iconViewWrapper.a((int)(32 * x.b), (int)(32 * x.b));
        iconViewWrapper.a(pageDetails.b());

        c.setText(pageDetails.a());
        d.setText(pageDetails.d());
    }
}
