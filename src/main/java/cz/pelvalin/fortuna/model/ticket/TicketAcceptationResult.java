/*
 * Enumerates the three outcomes of a ticket acceptance. getEntries returns them in declaration
 * order from a list built once.
 */
package cz.pelvalin.fortuna.model.ticket;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketAcceptationResult {
    Success,
    Failure,
    OneTimePayment;

    private static final EnumEntries<TicketAcceptationResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TicketAcceptationResult> getEntries() {
        return $ENTRIES;
    }
}
