/*
 * Five constants led by NONE at ordinal 0, with no extra state. getEntries returns, in this order,
 * one list built when the class loads.
 */
package fortuna.core.jalvedor.model.jalvedor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentType {
    NONE,
    CASH,
    ACCOUNT,
    LOYALTY_POINTS,
    TOKEN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
