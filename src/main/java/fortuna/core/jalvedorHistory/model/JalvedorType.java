/*
 * Lists the jalvedor types, starting with NONE and including several MAXI_LOTTERY variants;
 * getEntries returns an EnumEntries list built once from values(), so its order matches the
 * ordinals.
 */
package fortuna.core.jalvedorHistory.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum JalvedorType {
    NONE, SOLO, AKO, SIMPLE, EXPERT, GROUP_COMBI, LEG_COMBI, FALC, LUCKY_LOSER, PROFI, GOAL_LINE, TOTALIZER, MAXI_LOTTERY, GRAND, MAXI_LOTTERY_TROJKA, MAXI_LOTTERY_MELOUN, MAXI_LOTTERY_PRESTO, MAXI_LOTTERY_MICUDA, MELON, TRIPLE, SIX;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
