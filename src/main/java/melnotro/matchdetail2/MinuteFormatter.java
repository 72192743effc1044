/*
 * Turns the timer of a live match into a minute label such as 45', or null when no label applies.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;

import kotlin.jvm.internal.Intrinsics;

public final class MinuteFormatter {
    public final String formatTimer(LiveMatch liveMatch) {
        Intrinsics.checkNotNullParameter(liveMatch, "liveMatch");
        Number timer = liveMatch.getTimer();
        String text = null;
        if (timer != null) {
            int intValue = timer.intValue();
            // A null, zero or negative timer gives null; the timer is truncated to int, so 45.7
            // gives 45'.
            if (intValue > 0) {
                text = intValue + "'";
            }
        }
        return text;
    }
}
