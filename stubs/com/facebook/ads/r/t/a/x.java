// Stand-in for Audience Network's shrunk view helper (x): b is the screen density; a(...) styles text and sets backgrounds.
package com.facebook.ads.r.t.a;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class x {
    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    public static void a(TextView view, boolean bold, int textSizeSp) {
        view.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public static void a(View view, int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
    }

    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }
}
