/*
 * Nine result states a jalvedor can have, from losing and waiting to paid out; getEntries returns
 * the cached EnumEntries list.
 */
package fortuna.core.jalvedorHistory.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum JalvedorResult {
    LOSING, WAITING, VOIDED, WINNING, EARLY_CASHED_OUT, PREPARED, CANCELLED, EXPIRED, PAID_OUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
