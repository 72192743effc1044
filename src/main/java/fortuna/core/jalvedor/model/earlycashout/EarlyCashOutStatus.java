/*
 * Four early cash-out status constants. getEntries returns the list cached at class load, in
 * declaration order.
 */
package fortuna.core.jalvedor.model.earlycashout;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EarlyCashOutStatus {
    IN_PROGRESS,
    ACCEPTED,
    REJECTED,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
