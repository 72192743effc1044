package fortuna.core.compose.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A ring showing [current] of [max]: the whole ring in [inActiveColor], and from the top, clockwise,
 * the share current / max in [activeColor]. A max of 0 or less draws the empty ring.
 */
@Composable
fun ProgressCircle(
    modifier: Modifier = Modifier,
    current: Int,
    max: Int,
    activeColor: Color,
    inActiveColor: Color,
    progressStrokeWidth: Dp = 4.dp,
) {
    val progress = if (max > 0) (current.toFloat() / max).coerceIn(0f, 1f) else 0f
    Canvas(modifier = modifier) {
        val stroke = Stroke(width = progressStrokeWidth.toPx(), cap = StrokeCap.Round)
        val inset = progressStrokeWidth.toPx() / 2
        val arcSize = size.copy(width = size.width - 2 * inset, height = size.height - 2 * inset)
        val topLeft = androidx.compose.ui.geometry.Offset(inset, inset)
        drawArc(inActiveColor, 0f, 360f, false, topLeft, arcSize, style = stroke)
        if (progress > 0f) {
            drawArc(activeColor, -90f, 360f * progress, false, topLeft, arcSize, style = stroke)
        }
    }
}
