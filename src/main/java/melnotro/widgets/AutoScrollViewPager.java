/*
 * Turns a ViewPager into one that advances its own pages on a timer: a posted runnable calls the
 * subclass's scrollToNext every interval milliseconds while state is 1. Attach, detach, view and
 * window visibility changes, and touches all route into startAutoScroll and stopAutoScroll, which
 * switch state between 1 and 2 and remove the pending runnable before posting it again. The
 * lifecycle and touch hooks leave state 0 alone, so only a direct start or stop call turns
 * scrolling on. onMeasure can also derive the height from the width through an aspect ratio.
 */
package melnotro.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.resources.StyleableIds;

public abstract class AutoScrollViewPager extends ViewPager {

    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_PAGE_LIMIT = 8;
    public Float aspectRatio;
    public long interval;
    /**
     * Every start and stop call uses this one instance, so removeCallbacks with it cancels
     * whichever tick is pending.
     */
    public final Runnable autoScrollRunnable;
    public byte direction;
    public boolean pauseOnTouch;
    public boolean rewind;
    // 0 — автопрокрутка выключена, 1 — идёт, 2 — на паузе
    public byte state;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.interval = 4000;
        this.direction = (byte) 1;
        this.rewind = true;
        this.pauseOnTouch = true;
        this.autoScrollRunnable = new AutoScrollRunnable(this);
        // Without attrs the state keeps its default 0, so auto-scroll stays off until
        // startAutoScroll is called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.AutoScrollViewPager);
            // A true flag at index 1, the default, gives state 2, paused until attached and
            // visible. A false flag gives 0.
            this.state = (byte) (typedArray.getBoolean(1, true) ? 2 : 0);
            this.interval = (long) typedArray.getInteger(3, 4000);
            this.rewind = typedArray.getBoolean(6, this.rewind);
            this.pauseOnTouch = typedArray.getBoolean(5, this.pauseOnTouch);
            this.direction = (byte) typedArray.getInteger(2, this.direction);
            // The hasValue checks keep the ViewPager's own margin and a null ratio when an
            // attribute is absent.
            if (typedArray.hasValue(4)) {
                setPageMargin(typedArray.getDimensionPixelSize(4, 0));
            }
            if (typedArray.hasValue(0)) {
                float ratio = typedArray.getFloat(0, 0.0f);
                setAspectRatio(ratio > 0.0f ? Float.valueOf(ratio) : null);
            }
            typedArray.recycle();
        }
    }

    /**
     * Handles both view and window visibility. Hiding stops a running or paused scroller. Showing
     * restarts only a paused one, and startAutoScroll then checks both visibilities, so a visible
     * view in a hidden window stays at 2.
     */
    public final void handleVisibility(int visibility) {
        if (visibility != View.VISIBLE && this.state != 0) {
            stopAutoScroll();
        } else if (visibility == View.VISIBLE && this.state == 2) {
            startAutoScroll();
        }
    }

    /**
     * Removes every page change listener; subclasses add their own again.
     */
    public void resetPageListener() {
        clearOnPageChangeListeners();
    }

    public final void stopAutoScroll() {
        // Uses 2 rather than 0, so a later attach or show resumes scrolling.
        this.state = 2;
        removeCallbacks(this.autoScrollRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.state == 2 && getVisibility() == View.VISIBLE) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.state != 0) {
            stopAutoScroll();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        handleVisibility(visibility);
    }

    public final void startAutoScroll() {
        // If the view or its window is hidden, state becomes 2. The runnable is still posted, but
        // when it fires it sees 2 and does not post again.
        this.state = getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE ? (byte) 1 : 2;
        // Removing first keeps a single chain of ticks and restarts the full interval, so repeated
        // calls never speed up scrolling.
        removeCallbacks(this.autoScrollRunnable);
        postDelayed(this.autoScrollRunnable, this.interval);
    }

    public abstract void scrollToNext();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses the timer, and a release or cancel restarts it with a full interval.
        // Moves, null events and state 0 change nothing, and the event always reaches super.
        if (this.pauseOnTouch && this.state != 0) {
            Integer actionMasked = ev != null ? Integer.valueOf(ev.getActionMasked()) : null;
            boolean restart = true;
            if (actionMasked == null || actionMasked.intValue() != MotionEvent.ACTION_DOWN) {
                if ((actionMasked == null || actionMasked.intValue() != MotionEvent.ACTION_CANCEL) && (actionMasked == null || actionMasked.intValue() != MotionEvent.ACTION_UP)) {
                    restart = false;
                }
                if (restart) {
                    startAutoScroll();
                }
            } else {
                stopAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a WRAP_CONTENT height with a ratio set is derived, as the AT_MOST limit (width
        // minus horizontal padding) / ratio, truncated, plus vertical padding. Width 1080, no
        // padding and ratio 2.0 give at most 540.
        if (getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT || this.aspectRatio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(((int) (((float) (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight()) / this.aspectRatio.floatValue())) + getPaddingTop() + getPaddingBottom(), View.MeasureSpec.AT_MOST));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        handleVisibility(visibility);
    }

    public final Float getAspectRatio() {
        return this.aspectRatio;
    }

    public final byte getDirection() {
        return this.direction;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final boolean getPauseOnTouch() {
        return this.pauseOnTouch;
    }

    public final boolean getRewind() {
        return this.rewind;
    }

    public final byte getState() {
        return this.state;
    }

    public final void setAspectRatio(Float value) {
        // Null, zero, negative and NaN all fail the greater-than-zero test and clear the ratio.
        if (value == null || !(value.floatValue() > 0.0f)) {
            value = null;
        }
        // requestLayout runs only on a real change.
        if (!Intrinsics.areEqual(this.aspectRatio, value)) {
            this.aspectRatio = value;
            requestLayout();
        }
    }

    public final void setInterval(long value) {
        // A tick that is already waiting keeps its old delay; the new value applies from the next
        // post.
        this.interval = value;
    }

    public final void setPauseOnTouch(boolean value) {
        this.pauseOnTouch = value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
