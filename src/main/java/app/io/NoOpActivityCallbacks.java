/*
 * Review launcher that only checks the activity is non-null and otherwise does nothing.
 */
package app.io;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpActivityCallbacks implements ReviewLauncher {
    @Override
    public void launchReview(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
