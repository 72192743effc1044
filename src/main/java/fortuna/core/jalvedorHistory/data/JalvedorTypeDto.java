package fortuna.core.jalvedorHistory.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Each constant needs a matching case in toJalvedorType. Without one, mapping a history item of
 * that type throws.
 */
public enum JalvedorTypeDto {
    NONE,
    SOLO,
    AKO,
    SIMPLE,
    EXPERT,
    GROUP_COMBI,
    LEG_COMBI,
    FALC,
    LUCKY_LOSER,
    PROFI,
    GOAL_LINE,
    TOTALIZER,
    MAXI_LOTTERY,
    GRAND,
    MAXI_LOTTERY_TROJKA,
    MAXI_LOTTERY_MELOUN,
    MAXI_LOTTERY_PRESTO,
    MAXI_LOTTERY_MICUDA,
    MELON,
    TRIPLE,
    SIX;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
