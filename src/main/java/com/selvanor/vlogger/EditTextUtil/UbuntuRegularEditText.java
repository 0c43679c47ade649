package com.selvanor.vlogger.EditTextUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.selvanor.vlogger.font.FontLoader;

public class UbuntuRegularEditText extends AppCompatEditText {

    public UbuntuRegularEditText(Context paramContext) {
        super(paramContext);
        setFont(paramContext);
    }

    public UbuntuRegularEditText(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setFont(paramContext);
    }

    public UbuntuRegularEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setFont(paramContext);
    }

    private void setFont(Context paramContext) {
        setTypeface(FontLoader.loadUbuntuRegular(paramContext));
    }
}
