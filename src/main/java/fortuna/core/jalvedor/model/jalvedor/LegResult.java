/*
 * Five leg outcomes. The first three equal CombinationResult by name and ordinal, while LOCKED and
 * VOIDED have no counterpart there.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LegResult {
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
