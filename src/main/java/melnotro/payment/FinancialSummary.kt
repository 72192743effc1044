package melnotro.payment

/**
 * The slip's financial summary: its visible rows (total odds, stake, potential win, ...), the
 * retail switch and the championship checkbox.
 */
data class FinancialSummary(
    val rows: List<FinancialSummaryRowData>,
    val retailSwitch: RetailState,
    val championChip: CheckboxState,
)
