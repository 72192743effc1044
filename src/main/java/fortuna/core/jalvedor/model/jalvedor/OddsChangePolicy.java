/*
 * Same three names as OddsChanges in reverse order, so REJECT is 0 here and 2 there. Convert
 * between them by name, never by ordinal.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OddsChangePolicy {
    REJECT,
    ACCEPT_UP,
    ACCEPT_ALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
