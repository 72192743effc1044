/*
 * Forwards each received exception to the shared FortunaLogger instance as an error entry, after
 * rejecting a null exception.
 */
package melnotro.applogging;

import fortuna.core.log.FortunaLogger;

import kotlin.jvm.internal.Intrinsics;
import melnotro.logging.Logger2;

public final class ExceptionLogger implements melnotro.logging2.ExceptionLogger {
    @Override
    public void logException(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Logger2.DefaultImpls.error(FortunaLogger.INSTANCE, exception, null, null, 6, null);
    }
}
