/*
 * Lets a RecyclerView take over a gesture only once it is a horizontal swipe. The down point is
 * recorded, and later events are intercepted when the horizontal distance beats both the vertical
 * distance and the touch slop.
 */
package melnotro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Реагируем на свайп, только если он горизонтален.
 *
 */
public abstract class SwipeAwareRecyclerView extends RecyclerView {

    public float downX;
    public float downY;

    public SwipeAwareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both tests are strict. With slop 16, dx 30 and dy 10 give true, while dx 12 gives false.
     */
    public final boolean isHorizontalSwipe(float dx, float dy) {
        return dx > dy && dx > ((float) ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x;
        float y;
        if ((ev == null || ev.getAction() != MotionEvent.ACTION_DOWN) ? false : true) {
            stopNestedScroll();
        }
        // Each event is also fed to onTouchEvent, so the list tracks the gesture even while it is
        // not intercepting.
        super.onTouchEvent(ev);
        Integer actionMasked = ev != null ? Integer.valueOf(ev.getActionMasked()) : null;
        if (actionMasked != null && actionMasked.intValue() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            return false;
        }
        if (ev != null) {
            x = ev.getX();
        } else {
            x = 0.0f;
        }
        if (ev != null) {
            y = ev.getY();
        } else {
            y = 0.0f;
        }
        return isHorizontalSwipe(Math.abs(x - this.downX), Math.abs(y - this.downY));
    }
}
