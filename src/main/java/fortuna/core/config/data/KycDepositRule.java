/*
 * Two-value rule type, ZERO or POSITIVE, with its constants cached for getEntries.
 */
package fortuna.core.config.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum KycDepositRule {
    ZERO,
    POSITIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
