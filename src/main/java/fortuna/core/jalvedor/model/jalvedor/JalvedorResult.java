/*
 * Six result constants in which LOSING comes before UNKNOWN, the reverse of CombinationResult and
 * LegResult, so ordinals cannot be carried across to those types.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JalvedorResult {
    LOSING,
    UNKNOWN,
    VOIDED,
    WINNING,
    ALT_WINNING,
    CANCELED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
