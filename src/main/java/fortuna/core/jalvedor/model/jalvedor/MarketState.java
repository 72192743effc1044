/*
 * Three constants, ACTIVE, SUSPENDED and CLOSED at ordinals 0 to 2, listed through an entries list
 * built once at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MarketState {
    ACTIVE,
    SUSPENDED,
    CLOSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
