/*
 * Draws one round dot per ViewPager page, in a centered row, and colors the dot of the current
 * page differently from the rest. setViewPager registers this view as the pager's listener,
 * rebuilds the dots from the adapter's page count and then paints the current page. onPageSelected
 * repaints every child, so it relies on each child having the GradientDrawable background that
 * setViewPager gives it. Scroll callbacks do nothing.
 */
package com.selvanor.vlogger.AdapterUtil;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selvanor.vlogger.R;
import com.selvanor.vlogger.util.AppUtils;

public class ExtensiblePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // setOnPageChangeListener holds a single listener, so this replaces any listener set on
        // the pager before.
        viewPager.setOnPageChangeListener(this);
        removeAllViews();
        // Converts 8 dp to pixels: at density 2.0 each dot is 16 px square, with 8 px of margin on
        // each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // The pager needs an adapter before this call; a count of zero leaves the row empty.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Paints the starting state, because the listener only fires on later page changes.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            ((GradientDrawable) dot.getBackground()).setColor(AppUtils.getColor(getContext(),
                    i == position ? R.color.colorPrimaryDark : R.color.un_selected));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
