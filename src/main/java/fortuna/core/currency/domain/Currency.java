/*
 * Set of currencies known to the app, including LOYALTY_POINT and a DEFAULT constant that
 * CurrencyParserImpl never produces, with the constants cached for getEntries.
 */
package fortuna.core.currency.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Currency {
    CZK,
    USD,
    PLN,
    EUR,
    HRK,
    HUF,
    GBP,
    CHF,
    VND,
    RON,
    DEFAULT,
    LOYALTY_POINT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
