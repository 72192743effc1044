package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import melnotro.theme.Theme

/**
 * Title drawn in Theme.fegColors.textSecondary; the color is the only difference from
 * DarkToolbarTitle.
 */
@Composable
fun LightToolbarTitle(
    text: String,
    paddingValues: PaddingValues,
    overflow: TextOverflow,
    maxLines: Int,
) {
    ToolbarTitle(
        text = text,
        color = Theme.fegColors.textSecondary,
        paddingValues = paddingValues,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * Title drawn in Theme.fegColors.textPrimary; otherwise the same as LightToolbarTitle.
 */
@Composable
fun DarkToolbarTitle(
    text: String,
    paddingValues: PaddingValues,
    overflow: TextOverflow,
    maxLines: Int,
) {
    ToolbarTitle(
        text = text,
        color = Theme.fegColors.textPrimary,
        paddingValues = paddingValues,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * Shared styling of bold text at 22.sp. The caller supplies padding, overflow and maxLines,
 * and maxLines must be positive because Compose Text rejects zero or less.
 */
@Composable
private fun ToolbarTitle(
    text: String,
    color: Color,
    paddingValues: PaddingValues,
    overflow: TextOverflow,
    maxLines: Int,
) {
    @Suppress("TestFunctionName")
    Text(
        modifier = Modifier.padding(paddingValues),
        text = text,
        color = color,
        overflow = overflow,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        maxLines = maxLines
    )
}
