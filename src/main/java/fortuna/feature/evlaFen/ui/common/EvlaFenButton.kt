/*
 * Wraps the Material Button in one shared style: 8 dp rounded corners, a 1 dp border in the
 * theme's button border colour and fixed padding of 10 dp sideways and 6 dp vertically. Click
 * handling, enabled state, interaction source, elevation, colours and content pass straight
 * through. FilterButton and SelectionButton build on it and choose only colours and content.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import melnotro.theme.Theme

/**
 * Elevation defaults to null, so the button draws no shadow unless a caller supplies one.
 */
@Composable
fun EvlaFenButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            width = 1.dp,
            color = Theme.colors.buttonBorder
        ),
        colors = colors,
        contentPadding = PaddingValues(
            start = 10.dp,
            top = 6.dp,
            end = 10.dp,
            bottom = 6.dp
        ),
        content = content
    )
}
