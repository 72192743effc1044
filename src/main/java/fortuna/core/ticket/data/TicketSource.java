/*
 * Whether a ticket originates online or in retail, exposed as constants and EnumEntries.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TicketSource {
    ONLINE, RETAIL;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
