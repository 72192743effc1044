package melnotro.logging;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Each method uses the Timber.tag(tag) path when a tag is given and the untagged call when it is null.
 * unit only records whether the tagged branch ran.
 */
public final class TimberLogger implements Logger2 {
    public void d(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "message");
        Unit unit = null;
        if (str2 != null) {
            Timber.tag(str2).d(str);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Timber.d(str);
        }
    }

    /**
     * Unlike d and w, this method passes nothing to Intrinsics.l, so a null throwable or message
     * goes straight on.
     */
    public void error(Throwable th, String str, String str2) {
        Unit unit = null;
        if (str2 != null) {
            Timber.tag(str2).e(th, str);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Timber.e(th, str);
        }
    }

    public void w(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "message");
        Unit unit = null;
        if (str2 != null) {
            Timber.tag(str2).w(str);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Timber.w(str);
        }
    }
}
