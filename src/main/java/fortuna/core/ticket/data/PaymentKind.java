/*
 * Payment kinds CREDIT, POINTS and UNSUPPORTED, listed in that order by getEntries from a list
 * built once.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PaymentKind {
    CREDIT,
    POINTS,
    UNSUPPORTED;

    private static final EnumEntries<PaymentKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentKind> getEntries() {
        return ENTRIES;
    }
}
