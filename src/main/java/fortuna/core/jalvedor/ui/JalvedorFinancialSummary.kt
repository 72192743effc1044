/*
 * Renders a FinancialSummary as a themed column with one label and value line per row, in list
 * order. JalvedorFinancialSummary walks the rows and hands each to FinancialSummaryTextRow, which
 * places the description at the start and the bold value at the end.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.jalvedor.data.FinancialSummary
import fortuna.core.jalvedor.data.FinancialSummaryRowData
import melnotro.theme.Theme as AppTheme

@Composable
fun JalvedorFinancialSummary(state: FinancialSummary, modifier: Modifier = Modifier) {
    // The background is chained after the caller's modifier, so it fills the area left inside any
    // padding the caller applies.
    Column(
        modifier
            .background(AppTheme.colors.background),
    ) {
        // An empty rows list yields an empty column with only the background.
        state.rows.forEach {
            FinancialSummaryTextRow(it)
        }
    }
}
@Composable
fun FinancialSummaryTextRow(data: FinancialSummaryRowData) {
    // SpaceBetween pushes the label to the start and the value to the end of the full-width row.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the value's colour follows isValueContrast; the label always uses textPrimary.
        val valueColor = if (data.isValueContrast) {
            AppTheme.colors.textContrast
        } else {
            AppTheme.colors.textPrimary
        }
        // A colon is appended, so a description "Total" shows as "Total:".
        Text(
            text = "${data.description}:",
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp
        )
        Text(
            text = data.value,
            color = valueColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
