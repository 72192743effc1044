/*
 * Holds a financial summary's ordered rows, with an id defaulting to "Financials".
 */
package fortuna.core.jalvedor.data

data class FinancialSummary(
    val id: String = "Financials",
    val rows: List<FinancialSummaryRowData>,
)
