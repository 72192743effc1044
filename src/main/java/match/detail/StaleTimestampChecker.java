/*
 * Tells whether a timestamp is far enough ahead of the injected clock, counting a null timestamp
 * as not stale. Koin access comes from the interface's default implementation.
 */
package match.detail;

import melnotro.time.CurrentTimeProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import org.joda.time.DateTime;

/**
 * Checks whether a time lies more than ten minutes after the current time.
 */
public final class StaleTimestampChecker implements KoinComponent {

    public static final Companion Companion = new Companion(null);
    public static final int $stable;

    public final CurrentTimeProvider timeProvider;

    static {
        $stable = 8;
    }

    public StaleTimestampChecker(CurrentTimeProvider timestamp) {
        this.timeProvider = timestamp;
    }

    public final boolean isStale(DateTime timestamp) {
        // 600000 ms is ten minutes. For example, with now at 12:00:00 and a timestamp of 12:10:01,
        // the difference is 601000, so the result is true. Past timestamps give a negative
        // difference and false.
        return timestamp != null && (timestamp.getMillis() - this.timeProvider.now().getMillis()) > 600000L;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
