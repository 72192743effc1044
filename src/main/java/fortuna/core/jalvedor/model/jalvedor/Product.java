/*
 * Four constants, PREMATCH through NUMERIC at ordinals 0 to 3, exposed through an entries list
 * built once at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Product {
    PREMATCH,
    LIVE,
    IVG,
    NUMERIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
