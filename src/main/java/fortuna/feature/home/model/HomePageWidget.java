/*
 * Enumerates eleven home page widget kinds; getEntries hands out a single EnumEntries list,
 * created once from values() when the enum loads, in declaration order.
 */
package fortuna.feature.home.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomePageWidget {
    TOP_EVENTS,
    LIVE_EVENTS,
    TOP_COMPETITIONS,
    UPCOMING_EVENTS,
    CROSS_SELL,
    CAROUSEL,
    KYC,
    MARATHONS,
    TICKET_ARENA,
    PREMADE_AKO,
    QUICK_NAVIGATION;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
