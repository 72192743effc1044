/*
 * Four filter types, from the default filter to picker and placed-ticket modes; getEntries returns
 * the EnumEntries list built once.
 */
package fortuna.core.jalvedorHistory.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FilterType {
    DEFAULT_FILTER, FORUM_TICKET_PICKER, TICKET_CLAIM_PICKER, PLACED_TICKET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
