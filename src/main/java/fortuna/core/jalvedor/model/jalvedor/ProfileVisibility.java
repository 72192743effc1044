/*
 * Two constants, ANONYMOUS at ordinal 0 and PUBLIC at 1, listed through an entries list created
 * once at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileVisibility {
    ANONYMOUS,
    PUBLIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
