/*
 * A full-size dark card that stacks a round avatar, a centered text body and a pill-shaped
 * call-to-action label in a centered vertical column. All three are filled from the details object
 * given to the constructor. The constructor stores the details and then builds the whole view tree
 * in a(), so nothing changes after construction.
 */
package com.facebook.ads.r.w.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.view.component.c_2;
import com.facebook.ads.internal.view.component.e_2;
import com.facebook.ads.r.c.f.k;
import com.facebook.ads.r.t.a.x;
import com.facebook.ads.r.w.b$g;

public class a_2 extends RelativeLayout {

    /**
     * Sizes are fixed once when the class loads: c is 72 and d is 16, each multiplied by x.b and
     * truncated, so with x.b at 2.0 they are 144 and 32. The MATCH_PARENT params object is one
     * shared instance for every card.
     */
    private static final RelativeLayout.LayoutParams e;
    private static final int c;
    private static final int d;
    private final k b;

    static {
        float density = x.b;
        c = (int) (72 * density);
        d = (int) (16 * density);
        e = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public a_2(Context context, k details) {
        super(context);
        this.b = details;

        a();
    }

    private void a() {
        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);

        // add avatar
        c_2 avatar = new c_2(this.getContext());
        x.a(avatar, 0);
        avatar.setRadius(50);

        b$g avatarViewWrapper = new b$g(avatar);
        avatarViewWrapper.a();
        avatarViewWrapper.a(b.a().b());

        // The avatar is a square of side c, for example 144 px when x.b is 2.0.
        LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(c, c);

        // add body
        e_2 body = new e_2(this.getContext(),
                b.d().a(), true, false, true);
        body.a(b.b().a(), b.b().b(), false, true);
        body.setAlignment(Gravity.CENTER);

        LinearLayout.LayoutParams bodyLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bodyLayoutParams.setMargins(0, d, 0, d);

        // add callToAction
        TextView callToAction = new TextView(this.getContext());
        callToAction.setTextColor(Color.WHITE);
        x.a(callToAction, false, 16);
        callToAction.setText(b.e().i().c());
        // Horizontal padding is d and vertical padding is d / 2, so with d = 32 the label gets 32
        // px at the sides and 16 px at the top and bottom.
        callToAction.setPadding(d, d / 2, d, d / 2);

        LinearLayout.LayoutParams callToActionLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        callToActionLayoutParams.setMargins(0, d / 2, 0, 0);

        GradientDrawable callToActionStyle = new GradientDrawable();
        callToActionStyle.setCornerRadius(100);
        // In ARGB, an alpha of 0x1B (27 of 255) gives a faint white tint over the dark card, and
        // the 100 px corner radius rounds the label's ends.
        callToActionStyle.setColor(0x1BFFFFFF);
        x.a(callToAction, callToActionStyle);

        layout.addView(avatar, avatarLayoutParams);
        layout.addView(body, bodyLayoutParams);
        layout.addView(callToAction, callToActionLayoutParams);

        x.a(this, 0xff23272f);
        this.addView(layout, e);
    }
}
