/*
 * Six currency constants, LOYALTY_POINT among them. getEntries returns the cached list of all
 * constants in declaration order.
 */
package fortuna.core.jalvedor.model.navipro;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SsbtCurrency {
    CZK,
    EUR,
    PLN,
    RON,
    HRK,
    LOYALTY_POINT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
