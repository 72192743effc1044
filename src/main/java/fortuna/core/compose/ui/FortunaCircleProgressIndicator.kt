package fortuna.core.compose.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme as AppTheme

/**
 * This composable represents a progress indicator in the shape of a circle.
 *
 * @param size Size of the circle.
 * @param strokeWidth How thick the stroke will be.
 */
@Composable
public fun FortunaCircleProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    strokeWidth: Dp = 6.dp,
) {
    // The colour is always the theme accent. Callers can change only the size and stroke width.
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = AppTheme.colors.primary,
        strokeWidth = strokeWidth,
    )
}
