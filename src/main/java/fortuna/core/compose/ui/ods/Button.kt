/*
 * Renders a Material button from a ButtonState, showing its title as text and calling its onClick
 * when pressed; colors default to the theme's primary button content and background pair.
 */
package fortuna.core.compose.ui.ods

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import melnotro.theme.Theme

@Composable
fun Button(
    state: ButtonState,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        contentColor = Theme.fegColors.onButtonPrimary,
        backgroundColor = Theme.fegColors.buttonPrimary
    )
) {
    // Keyed on state, so the click lambda is rebuilt only when a different ButtonState is passed,
    // and it calls that state's onClick.
    val onClick = remember(state) { { state.onClick() } }

    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors
    ) {
        Text(text = state.title)
    }
}
