// Stand-in for Audience Network's title-and-body block (shrunk e): two lines of text in the given colour.
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.r.t.a.x;

public class e_2 extends LinearLayout {
    private final TextView title;
    private final TextView body;

    public e_2(Context context, int textColor, boolean boldTitle, boolean largeTitle, boolean showBody) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        body = new TextView(context);
        x.a(title, boldTitle, largeTitle ? 22 : 18);
        x.a(body, false, 14);
        title.setTextColor(textColor);
        body.setTextColor(textColor);
        body.setVisibility(showBody ? VISIBLE : GONE);
        addView(title);
        addView(body);
    }

    public void a(String titleText, String bodyText, boolean allCaps, boolean singleLineTitle) {
        title.setText(titleText);
        body.setText(bodyText);
        title.setAllCaps(allCaps);
        title.setSingleLine(singleLineTitle);
    }

    public void setAlignment(int gravity) {
        setGravity(gravity);
        title.setGravity(gravity);
        body.setGravity(gravity);
    }
}
