/*
 * Eleven state constants with no extra fields. getEntries lists them in declaration order, PENDING
 * first and INTERRUPTED last, from one list built at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JalvedorState {
    PENDING,
    ACCEPTED,
    CANCELLED,
    CASHED_OUT,
    FULLY_SETTLED,
    PARTIALLY_SETTLED,
    LOCKED,
    STORED,
    REVERSIBLE,
    REJECTED,
    INTERRUPTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
