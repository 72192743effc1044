package fortuna.feature.menu.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unchecked exception with a required non-null message, checked only after the superclass has
 * stored it.
 */
public final class CrashTestException extends RuntimeException {
    public CrashTestException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
