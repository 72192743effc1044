/*
 * Nine result constants. getEntries returns them in declaration order from a list cached at class
 * load, so ordinals follow that order.
 */
package fortuna.core.jalvedor.model.navipro;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SsbtResult {
    LOSING,
    WAITING,
    VOIDED,
    WINNING,
    EARLY_CASH_OUT,
    PREPARED,
    CANCELED,
    EXPIRED,
    PAID_OUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
