/*
 * Renders a header strip from the state's title, header and headerValue strings. The public
 * composable passes its state to a private one, which lays the three texts out left to right in a
 * single full-width, colored row inside a column.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.betslipui.LegGroupHeaderState as JalvedorLegHeaderState
import melnotro.theme.Theme

@Composable
public fun JalvedorLegHeader(state: JalvedorLegHeaderState) {
    // Passes the state through unchanged; all layout lives in the private composable below.
    JalvedorLegHeaderInternal(state)
}

@Composable
private fun JalvedorLegHeaderInternal(state: JalvedorLegHeaderState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Background comes before padding, so the header color also fills the 16dp and 8dp padded
        // margins; reversing the order would leave them uncolored.
        Row(
            modifier = Modifier
                .background(
                    Theme.colors.headerBackground,
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
        ) {
            // Bold 13sp title; the two texts after it share its color and size but keep the
            // default weight.
            Text(
                text = state.title,
                style = Theme.typography.caption.copy(
                    color = Theme.colors.headerText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // Fixed 6dp gap between the title and the header text.
            Spacer(
                modifier = Modifier.width(6.dp),
            )
            Text(
                text = state.header,
                style = Theme.typography.caption.copy(
                    color = Theme.colors.headerText,
                    fontSize = 13.sp,
                ),
            )
            // Pushes the score to the end of the row
            Spacer(
                modifier = Modifier.weight(1f),
            )
            // Drawn after the weighted spacer, so it ends at the row's right padding.
            Text(
                text = state.headerValue,
                style = Theme.typography.caption.copy(
                    color = Theme.colors.headerText,
                    fontSize = 13.sp,
                ),
            )
        }
    }
}
