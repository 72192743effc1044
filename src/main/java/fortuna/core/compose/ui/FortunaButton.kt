package fortuna.core.compose.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.ods.ButtonState
import melnotro.theme.Theme as AppTheme

/**
 * Styled button. The [colors] parameter is optional, but you can use it if you want to override the default colors in the button.
 *
 * @param state State of the button to use when the user presses the button.
 * @param colors Colors that will be used in the button.
 */
@Composable
public fun FortunaButton(
    state: ButtonState,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.buttonBackgroundPrimary,
        contentColor = AppTheme.colors.buttonTextPrimary,
    ),
    corner: Dp = 2.dp,
) {
    // The minimum height is only a default, so the caller's modifier can make the button taller.
    // The padding is horizontal only, so the height comes from this minimum. The click lambda is
    // remembered per state, so the same instance is passed until the state changes.
    Button(
        modifier = modifier.defaultMinSize(minHeight = 32.dp),
        shape = RoundedCornerShape(corner),
        contentPadding = PaddingValues(horizontal = 12.dp),
        colors = colors,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
        onClick = remember(state) { { state.onClick() } },
    ) {
        // An explicit font weight overrides the weight in the button style.
        Text(
            text = state.title,
            fontWeight = FontWeight.Thin,
            style = AppTheme.typography.button,
        )
    }
}
