/*
 * TextView that sets the Ubuntu Light typeface from FontLoader in each of its three constructors,
 * so the font applies to views built in code and to views inflated from XML, styled or not.
 */
package com.selvanor.vlogger.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvanor.vlogger.font.FontLoader;

public class UbuntuLightTextview extends TextView {

    public UbuntuLightTextview(Context context) {
        super(context);
        setFont(context);
    }

    public UbuntuLightTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public UbuntuLightTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    /**
     * Runs after super, so this typeface overrides any typeface set through XML attributes.
     */
    private void setFont(Context context) {
        setTypeface(FontLoader.loadUbuntuLight(context));
    }
}
