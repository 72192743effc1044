/*
 * Base View.OnClickListener that forwards a click to onSingleClick only after at least stride ms
 * have passed since the last forwarded click, timed with SystemClock.elapsedRealtime. Subclasses
 * implement onSingleClick, and onClick is final, so the timing check cannot be overridden.
 */
package melnotro.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public static final long CLICK_STRIDE = 1000;
    public static final int $stable = 8;

    private final long stride;
    /**
     * Time of the last forwarded click. It starts at 0, so the first click passes once
     * elapsedRealtime reaches stride.
     */
    private long mLastOnClick;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DebouncedClickListener() {
        this(CLICK_STRIDE);
    }

    public DebouncedClickListener(long stride) {
        this.stride = stride;
    }

    // Bit 0 of mask selects the default stride of 1000 ms
    public /* synthetic */ DebouncedClickListener(long stride, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000L : stride);
    }

    public abstract void onSingleClick(View view);

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks within stride ms of the last accepted one are ignored
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // E.g. last 5000 and stride 1000: a click at 5999 gives -1 and is dropped, one at 6000
        // gives 0 and is forwarded.
        if (elapsedRealtime - this.mLastOnClick - this.stride >= 0) {
            // Only accepted clicks update the time, so rapid taps do not keep extending the
            // lockout.
            this.mLastOnClick = elapsedRealtime;
            onSingleClick(view);
        }
    }
}
