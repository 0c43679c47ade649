/*
 * A tappable rounded button with bold white 16sp text centered over a fill in the given background
 * color, which onDraw paints as a rounded rectangle. A click parses the stored url and posts an
 * h$i$m carrying that Uri to the event bus of the h$h passed in. It then asks
 * com.facebook.ads.r.b.c_2.a for an action built from config, placementId and the Uri, and runs it
 * with b(). Failures during the click are logged, not thrown.
 */
package com.facebook.ads.r.w.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.r.t.a.x;
import com.facebook.ads.r.w.h$h;
import com.facebook.ads.r.w.h$i$m;

import java.util.HashMap;

public class a_2 extends RelativeLayout {

    /**
     * One rectangle is reused for every draw and resized to the current bounds, so onDraw
     * allocates nothing.
     */
    private final RectF e;
    private final Paint d;
    private final String b;
    private h$h c;

    public a_2(Context context, final String url, final String text, int backgroundColor, h$h actionHost, final com.facebook.ads.r.o.c_2 config, final String placementId) {
        super(context);

        this.b = url;
        this.c = actionHost;

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setText(text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);

        addView(textView);

        d = new Paint();
        d.setStyle(Paint.Style.FILL);
        d.setColor(backgroundColor);

        e = new RectF();

        x.a(this, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before the action is built, so listeners hear about the
                // click even if building or running the action then fails.
                try {
                    Uri uri = Uri.parse(a_2.this.b);
                    a_2.this.c.getEventBus().a(new h$i$m(uri));
                    com.facebook.ads.r.b.b_2 builder = com.facebook.ads.r.b.c_2.a(a_2.this.getContext(), config, placementId, uri, new HashMap());
                    // A null builder means no action runs, and only the event above is sent.
                    if (builder != null) {
                        builder.b();
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e(a_2.class.toString(), "Error while opening " + a_2.this.b, e);
                } catch (Exception e2) {
                    Log.e(a_2.class.toString(), "Error executing action", e2);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corner radius is 10 scaled by density, so at density 2.0 the corners round by 20 px.
        final float density = this.getContext().getResources().getDisplayMetrics().density;
        this.e.set(0, 0, this.getWidth(), this.getHeight());
        canvas.drawRoundRect(this.e, 10.0f * density, 10.0f * density, this.d);
        super.onDraw(canvas);
    }

}
