// Stand-in for Audience Network's AdChoicesView (shrunk b): an empty view, as the stand-in ad has no AdChoices link.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b_2 extends View {
    public b_2(Context context, k ad, boolean expandable) {
        super(context);
    }
}
