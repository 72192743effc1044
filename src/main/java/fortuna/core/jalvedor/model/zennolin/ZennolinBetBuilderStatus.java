/*
 * Five bet-builder status constants. getEntries returns the entries list cached once from
 * values().
 */
package fortuna.core.jalvedor.model.zennolin;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZennolinBetBuilderStatus {
    WINNING,
    LOSING,
    UNKNOWN,
    LOCKED,
    VOIDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
