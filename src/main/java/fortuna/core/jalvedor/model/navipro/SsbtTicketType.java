/*
 * Fifteen ticket-type constants, NONE first and so ordinal 0. getEntries returns the single list,
 * built from values() at class initialization, in declaration order.
 */
package fortuna.core.jalvedor.model.navipro;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SsbtTicketType {
    NONE,
    SOLO,
    AKO,
    EXPERT,
    GROUP_COMBI,
    LEG_COMBI,
    FALC,
    LUCKY_LOSER,
    PROFI,
    GOAL_LINE,
    TOTALIZER,
    MAXI_LOTTERY,
    MELON,
    TRIPLE,
    SIX;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
