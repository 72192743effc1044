package fortuna.core.jalvedorHistory.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Each constant needs a matching case in toJalvedorResult, or mapping it throws.
 */
public enum JalvedorResultDto {
    LOSING,
    WAITING,
    VOIDED,
    WINNING,
    EARLY_CASHED_OUT,
    PREPARED,
    CANCELLED,
    EXPIRED,
    PAID_OUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
