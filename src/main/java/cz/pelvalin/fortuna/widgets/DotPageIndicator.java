/*
 * A View that registers itself as the pager's page-change listener in setup. It tracks the
 * selected position and redraws when the page changes. onDraw centres a row of square dots, each
 * as tall as the view, spaced half a dot apart. Setting either drawable also triggers a redraw.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the dot of the current page is drawn with the animated
 * (selected) drawable, the others with the plain one.
 */
public class DotPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private Drawable dot;
    private Drawable animatedDot;
    private int position;

    public DotPageIndicator(Context context) {
        this(context, null);
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDot(Drawable drawable) {
        dot = drawable;
        invalidate();
    }

    public void setAnimatedDot(Drawable drawable) {
        animatedDot = drawable;
        invalidate();
    }

    /** Follows the pages of [pager]. */
    public void setup(ViewPager pager) {
        // Unregistering from the earlier pager stops it from still moving these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // The start page is read here because onPageSelected fires only when the page changes.
        position = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The page count is read on each draw; with no pager or no adapter nothing is drawn.
        int count = viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        if (count == 0) {
            return;
        }
        int size = getHeight();
        int gap = size / 2;
        // For example, a view 200 wide and 10 high with 3 pages has a gap of 5 and a row width of
        // 3·10 + 2·5 = 40. That gives left = 80 and dots at 80, 95 and 110. A row wider than the
        // view gives a negative left and is clipped.
        int left = (getWidth() - count * size - (count - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            // With no animated drawable, the current page falls back to the plain dot.
            Drawable drawable = i == position && animatedDot != null ? animatedDot : dot;
            if (drawable != null) {
                int x = left + i * (size + gap);
                drawable.setBounds(x, 0, x + size, size);
                drawable.draw(canvas);
            }
        }
    }
}
