/*
 * One summary row: a label, its preformatted value text, and display flags.
 */
package fortuna.core.jalvedor.data

data class FinancialSummaryRowData(
    val description: String,
    val value: String,
    val isVisible: Boolean,
    val isValueContrast: Boolean = false,
)
