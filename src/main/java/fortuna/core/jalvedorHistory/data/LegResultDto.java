/*
 * Leg outcome constants, each mapped by toLegResult to the LegResult of the same name; getEntries
 * lists them in declaration order.
 */
package fortuna.core.jalvedorHistory.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LegResultDto {
    UNKNOWN,
    LOSING,
    WINNING,
    LOCKED,
    VOIDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
