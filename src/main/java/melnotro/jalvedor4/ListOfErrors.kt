package melnotro.jalvedor4

import melnotro.betslipstate.ErrorRow

/**
 * The errors of the slip's combinations: a header row of column titles, one row per error and a
 * title.
 */
data class ListOfErrors(
    val header: List<String>,
    val rows: List<ErrorRow>,
    val title: String,
)
