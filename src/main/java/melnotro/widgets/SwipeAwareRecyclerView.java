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
     * A swipe counts as horizontal only when the x distance exceeds both the y distance and the
     * system touch slop. Equal distances count as not horizontal.
     */
    public final boolean isHorizontalSwipe(float dx, float dy) {
        return dx > dy && dx > ((float) ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float f;
        float f2;
        if ((ev == null || ev.getAction() != 0) ? false : true) {
            stopNestedScroll();
        }
        // Every event, including down, is also fed to onTouchEvent before interception is decided.
        super.onTouchEvent(ev);
        Integer valueOf = ev != null ? Integer.valueOf(ev.getActionMasked()) : null;
        // Down records the origin and never intercepts. Later events measure from that origin, and
        // a null event measures from 0,0.
        if (valueOf != null && valueOf.intValue() == 0) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            return false;
        }
        if (ev != null) {
            f = ev.getX();
        } else {
            f = 0.0f;
        }
        if (ev != null) {
            f2 = ev.getY();
        } else {
            f2 = 0.0f;
        }
        return isHorizontalSwipe(Math.abs(f - this.downX), Math.abs(f2 - this.downY));
    }
}
