/*
 * ACCEPT_ALL is ordinal 0 here but 2 in OddsChangePolicy, so values passed between the two types
 * must be matched by name.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OddsChanges {
    ACCEPT_ALL,
    ACCEPT_UP,
    REJECT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
