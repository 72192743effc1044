/*
 * UNKNOWN 0, LOSING 1 and WINNING 2 match LegResult by ordinal. JalvedorResult puts LOSING first,
 * so map to it by name.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CombinationResult {
    UNKNOWN,
    LOSING,
    WINNING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
