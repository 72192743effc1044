/*
 * Wraps one page of history items with a flag telling whether more pages exist.
 */
package fortuna.core.jalvedorHistory.model

data class JalvedorHistoryResult(
    val betslips: List<JalvedorHistoryItem>,
    val hasMorePages: Boolean
)
