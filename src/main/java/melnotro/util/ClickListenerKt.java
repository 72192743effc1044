/*
 * Turns a plain function into a DebouncedClickListener. The listener's onSingleClick calls the
 * function with the clicked View, so the function runs only for clicks that pass the inherited
 * debounce check.
 */
package melnotro.util;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ClickListenerKt {
    /**
     * stride is in milliseconds, compared against SystemClock.elapsedRealtime. Each call returns a
     * new listener with its own last-click time.
     */
    public static final DebouncedClickListener createSingleClickListener(long stride, Function1 singleClick) {
        Intrinsics.checkNotNullParameter(singleClick, "singleClick");
        return new DebouncedClickListener(stride) {
            @Override // melnotro.util.DebouncedClickListener
            public void onSingleClick(View view) {
                singleClick.invoke(view);
            }
        };
    }

    public static /* synthetic */ DebouncedClickListener createSingleClickListener$default(long stride, Function1 singleClick, int mask, Object marker) {
        // Bit 0 of mask replaces stride with the default of 1000 ms. marker is ignored.
        if ((mask & 1) != 0) {
            stride = 1000;
        }
        return createSingleClickListener(stride, singleClick);
    }
}
