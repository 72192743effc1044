/*
 * Draws a fixed 16 dp radio indicator on a Canvas from a FortunaRadioButtonState, reading only its
 * selected and enabled flags; it handles no clicks itself.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import melnotro.tabs.FortunaRadioButtonState
import melnotro.theme.Theme

@Composable
fun FortunaRadioButton(fortunaRadioButtonState: FortunaRadioButtonState, modifier: Modifier = Modifier) {
    // When selected, the indicator is a primary disc with a buttonTextPrimary dot; when
    // unselected, both colors are secondary, so the dot blends into a plain disc.
    val insideColor = if (fortunaRadioButtonState.isSelected) Theme.colors.buttonTextPrimary else Theme.colors.secondary
    val outsideColor = if (fortunaRadioButtonState.isSelected) Theme.colors.primary else Theme.colors.secondary
    val disabledColor = Theme.colors.borderPrimaryLight

    // requiredSize keeps 16 dp even under tighter parent constraints; the outer circle's default
    // radius is 8 dp, and width / 4 gives a 4 dp dot.
    Canvas(modifier = modifier.requiredSize(16.dp)) {
        if (fortunaRadioButtonState.enabled) {
            drawCircle(outsideColor)
            drawCircle(
                color = insideColor,
                radius = this.size.width / 4f // inner circle
            )
        } else {
            // When disabled, the selection colors are ignored: it draws a 1 px outline ring, plus
            // a filled dot only if selected.
            drawCircle(
                color = disabledColor,
                style = Stroke(width = 1f)
            )

            if (fortunaRadioButtonState.isSelected) {
                drawCircle(
                    color = disabledColor,
                    radius = this.size.width / 4f // inner circle
                )
            }
        }
    }
}
