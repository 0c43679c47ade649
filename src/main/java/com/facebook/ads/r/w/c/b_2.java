/*
 * A rounded white label with bold black 16sp text centered and padded on every side. onDraw paints
 * the white rounded rectangle before the superclass draws. Unlike the clickable a_2 in this
 * package, it holds no url and no click listener.
 */
package com.facebook.ads.r.w.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.r.t.a.x;

public class b_2 extends RelativeLayout {

    private final RectF c;
    private final Paint b;
  
    public b_2(Context context, String text) {
        super(context);
        
        final float density = context.getResources().getDisplayMetrics().density;
        
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        textView.setText(text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    	setGravity(Gravity.CENTER);
        // Six density units of padding: at density 3.0 that is (int) 18.0, so 18 px on each side.
        int dpSixPadding = (int) (6 * density);
        textView.setPadding(dpSixPadding, dpSixPadding, dpSixPadding, dpSixPadding);

        addView(textView);
        
        b = new Paint();
        b.setStyle(Paint.Style.FILL);
        b.setColor(Color.WHITE);
        
        c = new RectF();
        
        x.a(this, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float density = getContext().getResources().getDisplayMetrics().density;

        c.set(0, 0, getWidth(), getHeight());
        // Corner radius is 10 scaled by density, for example 20 px at density 2.0.
        canvas.drawRoundRect(c, 10 * density, 10 * density, b);
        super.onDraw(canvas);
    }
}
