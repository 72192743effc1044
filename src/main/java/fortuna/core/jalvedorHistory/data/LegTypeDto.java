/*
 * Leg kind constants, which toLegType maps to the LegType of the same name; getEntries lists them
 * in order.
 */
package fortuna.core.jalvedorHistory.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LegTypeDto {
    GAME,
    BONUS,
    LOTTERY,
    WORLD_LOTTERY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
