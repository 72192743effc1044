/*
 * Enumerates ticket statuses and classifies them with two membership tests. isWinning checks this
 * constant against five statuses. isSettled checks it against those five plus NON_WINNING and
 * CANCELED, so isWinning true always implies isSettled true. A status added to isWinning but not
 * to isSettled would break that implication.
 */
package fortuna.core.jalvedor.model.navipro;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TicketStatus {
    OPENED,
    LOCKED,
    ACCEPTED,

    REVERSIBLE,
    CANCELED,
    WINNING,
    EARLY_WINNING,
    NON_WINNING,

    CASHED,
    EARLY_CASHED,
    EARLY_CASHOUT,
    INTERRUPTED,
    SAVED,

    REMOVED,
    UNRESOLVED,
    REJECTED,
    PERMITTED,
    RESTRICTED,

    TIMED_OUT,
    EXPIRED,
    REFUSED,
    WASTED,
    MISSED,
    MISSPENT,
    CLOSED,

    FINALIZED,
    NON_CASHED,
    GAINED,
    CHARGED,
    RESOLVED,

    AUTHORIZED,
    STOPPED,
    PREPARED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * True only for the statuses named below: the winning ones of isWinning, NON_WINNING and
     * CANCELED.
     */
    public final boolean isSettled() {
        // Creates a new seven-element list on every call and scans it with contains. For example,
        // LOCKED yields false and CANCELED yields true.
        return CollectionsKt.listOf(
               CASHED,
                NON_CASHED,
               WINNING,
               EARLY_WINNING,
               EARLY_CASHED,
               NON_WINNING,
               CANCELED
        ).contains(this);
    }

    /**
     * Allocates a fresh five-element array per call and scans it linearly. EARLY_CASHED returns
     * true, while EARLY_CASHOUT and NON_WINNING return false because the array lacks them.
     */
    public final boolean isWinning() {
           return ArraysKt.contains(new TicketStatus[]{CASHED,
                                                   NON_CASHED,
                                                   WINNING,
                                                   EARLY_WINNING,
                                                   EARLY_CASHED},
                   this
                  );

    }
}
