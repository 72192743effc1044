/*
 * Nine constants led by NONE at ordinal 0. The list from getEntries is created once and follows
 * this declaration order.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JalvedorType {
    NONE,
    SOLO,
    AKO,
    EXPERT,
    GROUP_COMBI,
    LEG_COMBI,
    FALC,
    LUCKY_LOSER,
    PROFI;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
