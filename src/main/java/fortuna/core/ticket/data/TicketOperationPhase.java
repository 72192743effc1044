/*
 * The phases a ticket operation can be in, as plain constants with no extra data, plus a Kotlin
 * EnumEntries view of them.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketOperationPhase {
    UNRESOLVED, UNREFRESHED, DELAYING, DELAYED, VALID, INVALID, AUTHORIZATION, TIMED_OUT, RESTRICTED, PERMITTED, REJECTED, EXPIRED, CONFIRMED, CANCELED, ACCEPTED, CREATED, SAVED, CASHED, IMPORTED, REPLACED, SPLITTED, CANCELLING, FAILED, ODDS_CHANGED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
