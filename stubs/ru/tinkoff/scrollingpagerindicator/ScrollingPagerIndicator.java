// Stand-in for the ScrollingPagerIndicator library: a(pager) follows a support-v4 ViewPager, drawing a dot per page with the current one dark.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 6 * getResources().getDisplayMetrics().density;
    private ViewPager pager;

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Attaches to the pager. */
    public void a(ViewPager pager) {
        this.pager = pager;
        // setOnPageChangeListener replaces any listener already set on the pager, whereas the
        // library adds its own listener alongside others and shows only a sliding window of dots,
        // not one per page.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (pageCount() * 2 * dot), widthMeasureSpec),
                resolveSize((int) (2 * dot), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float left = (getWidth() - count * 2 * dot) / 2 + dot;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xFF333333 : 0xFFBBBBBB);
            canvas.drawCircle(left + i * 2 * dot, getHeight() / 2f, dot / 2, paint);
        }
    }
}
