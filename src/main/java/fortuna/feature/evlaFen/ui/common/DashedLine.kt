/*
 * Draws a dashed horizontal rule in the given colour, as wide as the parent allows.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/**
 * A one-dp dashed separator across the card.
 */
@Composable
fun DashedLine(
    color: Color,
    modifier: Modifier = Modifier
) = Canvas(
    modifier = modifier
        .fillMaxWidth()
        .height(1.dp)
) {
    // The stroke runs through the vertical middle with a width equal to the canvas height, so it
    // fills the 1 dp exactly. Dashes and gaps are each 4 dp, converted to pixels for the current
    // density.
    drawLine(
        color = color,
        start = Offset(0f, size.height / 2),
        end = Offset(size.width, size.height / 2),
        strokeWidth = size.height,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
    )
}
