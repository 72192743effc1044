/*
 * Wraps a CloseableActivity so that other code can end it through close(), which calls finish() on
 * the wrapped activity.
 */
package melnotro.filter2;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCloser {
    public final CloseableActivity closeableActivity;

    public ActivityCloser(CloseableActivity closeableActivity) {
        Intrinsics.checkNotNullParameter(closeableActivity, "closeableActivity");
        this.closeableActivity = closeableActivity;
    }

    public final void close() {
        this.closeableActivity.finish();
    }
}
