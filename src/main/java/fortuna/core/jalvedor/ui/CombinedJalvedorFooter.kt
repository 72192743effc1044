/*
 * Renders a full-width footer button that shows the state's text in bold and passes taps to the
 * state's onClick. The state's isRetail flag picks either the retail or the regular theme pair for
 * both background and content colour.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import melnotro.jalvedor.footer.CombinedJalvedorFooterState
import melnotro.theme.Theme as FortunaTheme

@Composable
fun CombinedJalvedorFooter(
    state: CombinedJalvedorFooterState,
    modifier: Modifier = Modifier
) {
    // Padding comes before fillMaxWidth, so the button fills the width left inside a 16dp inset on
    // every side rather than running edge to edge.
    Button(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        onClick = { state.onClick() },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (state.isRetail) {
                FortunaTheme.colors.retailButtonBackground
            } else {
                FortunaTheme.colors.buttonBackground
            },
            contentColor = if (state.isRetail) {
                FortunaTheme.colors.retailButtonContent
            } else {
                FortunaTheme.colors.buttonContent
            }
        ),
    ) {
        Text(
            text = state.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
    }
}
