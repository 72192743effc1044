package melnotro.payment

/**
 * One row of the financial summary; only visible rows are shown, a bold row stands out.
 */
data class FinancialSummaryRowData(
    val title: String,
    val value: String,
    val visible: Boolean,
    val bold: Boolean = false,
)
