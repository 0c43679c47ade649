package com.selvanor.vlogger.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvanor.vlogger.font.FontLoader;

public class RalewayRegularTextview extends TextView {

    public RalewayRegularTextview(Context paramContext) {
        super(paramContext);
        setFont(paramContext);
    }

    public RalewayRegularTextview(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setFont(paramContext);
    }

    public RalewayRegularTextview(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setFont(paramContext);
    }

    private void setFont(Context paramContext) {
        setTypeface(FontLoader.loadRalewayRegular(paramContext));
    }
}
