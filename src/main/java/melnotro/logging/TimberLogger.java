package melnotro.logging;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Each method uses the Timber.tag(tag) path when a tag is given and the untagged call when it is null.
 * unit only records whether the tagged branch ran.
 */
public final class TimberLogger implements Logger2 {
    public void d(String message, String tag) {
        Intrinsics.checkNotNullParameter(message, "message");
        Unit unit = null;
        if (tag != null) {
            Timber.tag(tag).d(message);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Timber.d(message);
        }
    }

    /**
     * Unlike d and w, this method passes nothing to Intrinsics.l, so a null throwable or message
     * goes straight on.
     */
    public void error(Throwable throwable, String message, String tag) {
        Unit unit = null;
        if (tag != null) {
            Timber.tag(tag).e(throwable, message);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Timber.e(throwable, message);
        }
    }

    public void w(String message, String tag) {
        Intrinsics.checkNotNullParameter(message, "message");
        Unit unit = null;
        if (tag != null) {
            Timber.tag(tag).w(message);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Timber.w(message);
        }
    }
}
