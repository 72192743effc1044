/*
 * Three constants, SB, SSBT and EM, listed once at class load. SSBT here is a distinct constant
 * from AcceptBonusEnum.SSBT, so the two never compare equal.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the origin of a ticket.
 */
public enum TicketOrigin {
    SB("SB"),
    SSBT("SSBT"),
    EM("EM");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TicketOrigin(String value) {}

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
