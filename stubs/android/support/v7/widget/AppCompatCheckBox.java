// Stand-in for AppCompat's AppCompatCheckBox: the platform CheckBox.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Tint attributes such as buttonTint are not applied here, unlike AppCompat's.
 */
public class AppCompatCheckBox extends CheckBox {
    public AppCompatCheckBox(Context context) {
        super(context);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
