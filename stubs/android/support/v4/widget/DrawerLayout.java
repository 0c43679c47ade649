// Stand-in for the support library's DrawerLayout: a FrameLayout whose side child (layout_gravity start/left or end/right) is the drawer, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int gravity : new int[]{Gravity.LEFT, Gravity.RIGHT}) {
            View drawer = findDrawer(gravity);
            if (drawer != null) {
                drawer.setVisibility(GONE);
            }
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // With no child on that side, openDrawer and closeDrawer do nothing here; the support
        // library's DrawerLayout throws IllegalArgumentException instead.
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            int childGravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
