/*
 * Holds whether one-time payment is switched on and for which verticals, named by the strings
 * "prematch", "live" and "ivg". isEnabledForTicketKind first requires the enabled flag, then maps
 * the ticket kind to one or two of the private vertical checks. A null verticals list makes every
 * vertical check false.
 */
package fortuna.core.config.data;

import fortuna.core.ticket.data.TicketKind;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class OneTimePaymentConfig {
    private static final String IVG_VALUE = "ivg";
    private static final String LIVE_VALUE = "live";
    private static final String PREMATCH_VALUE = "prematch";
    public static final Companion Companion = new Companion(null);
    private final boolean enabled;
    /**
     * May be null; the three private checks treat null as no vertical enabled and ignore strings
     * other than the three known ones.
     */
    private final List<String> verticals;

    public OneTimePaymentConfig(boolean enabled, List<String> verticals) {
        this.enabled = enabled;
        this.verticals = verticals;
    }

    private final boolean isIvgEnabled() {
        List<String> list = this.verticals;
        return list != null && list.contains(IVG_VALUE);
    }

    private final boolean isLiveEnabled() {
        List<String> list = this.verticals;
        return list != null && list.contains(LIVE_VALUE);
    }

    private final boolean isPrematchEnabled() {
        List<String> list = this.verticals;
        return list != null && list.contains("prematch");
    }

    /**
     * Take enabled = true with verticals ["live"]: the result is true for LIVE but false for MAIN,
     * EGAMES and COMBINED, since COMBINED needs both "prematch" and "live". With enabled = false
     * the result is false whatever the list holds.
     */
    public final boolean isEnabledForTicketKind(TicketKind ticketKind) {
        Intrinsics.checkNotNullParameter(ticketKind, "ticketKind");
        boolean result = false;
        if (this.enabled) {
            boolean verticalEnabled;
            switch (ticketKind) {
                case MAIN:
                    verticalEnabled = isPrematchEnabled();
                    break;
                case LIVE:
                    verticalEnabled = isLiveEnabled();
                    break;
                case EGAMES:
                    verticalEnabled = isIvgEnabled();
                    break;
                case COMBINED:
                    verticalEnabled = isPrematchEnabled() && isLiveEnabled();
                    break;
                // Reached for any TicketKind constant not listed above, which throws
                // NoWhenBranchMatchedException rather than returning false.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (verticalEnabled) {
                result = true;
            }
        }
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
