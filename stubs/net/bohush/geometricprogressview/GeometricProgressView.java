// Stand-in for the GeometricProgressView library: the platform's indeterminate progress spinner.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GeometricProgressView extends ProgressBar {
    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
