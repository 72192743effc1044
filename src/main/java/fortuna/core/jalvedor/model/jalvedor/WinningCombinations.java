/*
 * Six constants with DEFAULT at ordinal 0 and no extra state. getEntries returns, on every call,
 * the one list built from values() when the class loads.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WinningCombinations {
    DEFAULT,
    SPORTSBOOK_PREMATCH,
    SPORTSBOOK_COMBINED,
    SPORTSBOOK_LIVE,
    LOTO,
    VIRTUALS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
