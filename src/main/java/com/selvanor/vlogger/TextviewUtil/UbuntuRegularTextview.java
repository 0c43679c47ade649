package com.selvanor.vlogger.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvanor.vlogger.font.FontLoader;

public class UbuntuRegularTextview extends TextView {

    public UbuntuRegularTextview(Context paramContext) {
        super(paramContext);
        setFont(paramContext);
    }

    public UbuntuRegularTextview(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setFont(paramContext);
    }

    public UbuntuRegularTextview(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setFont(paramContext);
    }

    private void setFont(Context paramContext) {
        setTypeface(FontLoader.loadUbuntuRegular(paramContext));
    }
}
