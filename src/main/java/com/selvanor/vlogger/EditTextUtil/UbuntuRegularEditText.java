/*
 * An EditText that sets the typeface from FontLoader.loadUbuntuRegular in each of its three
 * constructors, so every construction path gets the same font.
 */
package com.selvanor.vlogger.EditTextUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.selvanor.vlogger.font.FontLoader;

public class UbuntuRegularEditText extends AppCompatEditText {

    public UbuntuRegularEditText(Context context) {
        super(context);
        setFont(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    /**
     * Runs after super, so this typeface replaces any font applied from XML attributes.
     */
    private void setFont(Context context) {
        setTypeface(FontLoader.loadUbuntuRegular(context));
    }
}
