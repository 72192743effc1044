/*
 * Four constants with no extra state, exposed in declaration order, GAME first, through a list
 * built once at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LegType {
    GAME,
    BONUS,
    LOTTERY,
    WORLD_LOTTERY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
