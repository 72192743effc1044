/*
 * Dialog counterpart of DebouncedClickListener. It forwards a DialogInterface click and its which
 * argument to onSingleClick only when at least stride ms have passed since the last forwarded
 * click, measured with SystemClock.elapsedRealtime. onClick is final, so subclasses only supply
 * the action.
 */
package melnotro.util;

import android.content.DialogInterface;
import android.os.SystemClock;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DebouncedDialogClickListener implements DialogInterface.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public static final long CLICK_STRIDE = 1000;
    public static final int $stable = 8;

    private final long stride;
    /**
     * Starts at 0, so the first click passes once elapsedRealtime has reached stride.
     */
    private long mLastOnClick;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DebouncedDialogClickListener() {
        this(CLICK_STRIDE);
    }

    public DebouncedDialogClickListener(long stride) {
        this.stride = stride;
    }

    // Bit 0 of mask selects the default stride of 1000 ms
    public /* synthetic */ DebouncedDialogClickListener(long stride, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000L : stride);
    }

    /**
     * which arrives unchanged from onClick; per DialogInterface, it is the button or item index
     * that was clicked.
     */
    public abstract void onSingleClick(DialogInterface dialogInterface, int which);

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Clicks within stride ms of the last accepted one are ignored
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // E.g. last 8000 and stride 1000: a click at 8500 gives -500 and is dropped, one at 9000
        // gives 0 and is forwarded.
        if (elapsedRealtime - this.mLastOnClick - this.stride >= 0) {
            // Set only on acceptance, so dropped clicks leave the window's start unchanged.
            this.mLastOnClick = elapsedRealtime;
            onSingleClick(dialogInterface, which);
        }
    }
}
