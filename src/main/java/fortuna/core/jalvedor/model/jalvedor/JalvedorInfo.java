/*
 * Two constants, ONLINE at ordinal 0 and RETAIL at 1, exposed through an entries list created once
 * at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JalvedorInfo {
    ONLINE,
    RETAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
