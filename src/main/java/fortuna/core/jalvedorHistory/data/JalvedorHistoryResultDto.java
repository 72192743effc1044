package fortuna.core.jalvedorHistory.data;

/**
 * Result states of a jalvedor in history as received from the server.
 */
public enum JalvedorHistoryResultDto {
    LOSING,
    WAITING,
    VOIDED,
    WINNING,
    EARLY_CASHED_OUT,
    PREPARED,
    CANCELLED,
    EXPIRED,
    PAID_OUT
}
