/*
 * Ticket outcomes, each carrying a fixed integer layer from 1 to 5 in declaration order.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Result {
    WINNING(1), NON_WINNING(2), UNRESOLVED(3), FROZEN(4), RETURNED(5);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once from the constant's argument, so WINNING reports 1 and RETURNED reports 5.
     */
    private final int layer;

    Result(int i) {
        this.layer = i;
    }

    public final int getLayer() {
        return this.layer;
    }
}
