/*
 * Ticket modes, listed as plain constants with no extra data, plus a Kotlin EnumEntries view of
 * them.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketMode {
    NONE, SOLO, AKO, COMBI, SYSTEM, FALC, BACK_PASSING, EXPERT, PROFI, SIMPLE;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
