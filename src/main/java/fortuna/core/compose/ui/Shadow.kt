/*
 * Draws shadows as Compose drawing modifiers by configuring an Android framework paint with shadow
 * layers, blur mask filters or transfer modes. circleShadow and coloredShadow paint behind the
 * content. innerShadow paints over the content after it is drawn, inside an offscreen layer.
 */
package fortuna.core.compose.ui

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.circleShadow(
    size: Dp,
    color: Color = Color.Black,
    alpha: Float = 1f,
    shadowBlurRadius: Dp = 0.dp
) = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        // The shadow layer takes the same color as the fill and has no offset, so it spreads
        // evenly around the circle.
        paint.asFrameworkPaint().apply {
            this.color =
                color.copy(alpha = alpha).toArgb()
            setShadowLayer(shadowBlurRadius.toPx(), 0f, 0f, this.color)
        }

        // The radius is the size parameter in pixels, so size is a radius and not a diameter.
        canvas.drawCircle(
            center = Offset(center.x, center.y),
            radius = size.toPx(),
            paint = paint
        )
    }
}

fun Modifier.innerShadow(
    cornersRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    blur: Dp = 0.dp,
    alpha: Float = 0.3f,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = drawWithContent {
    // The content is drawn first, so the shadow from the layer below ends up on top of it.
    drawContent()

    val rect =
        Rect(Offset.Zero, size)

    val paint =
        Paint().apply {
            color = Color.Black
            isAntiAlias = true
            this.alpha = alpha
        }

    // The layer is bounded by the receiver's rect and is composited with this paint when restored.
    // The erasing below therefore removes only shadow pixels and leaves the content alone.
    drawIntoCanvas { canvas ->
        canvas.saveLayer(rect, paint)

        // Fills the whole bounds with black, which is the shape the shadow is carved from.
        canvas
            .drawRoundRect(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                cornersRadius.toPx(),
                cornersRadius.toPx(),
                paint
            )

        // Cut the (optionally blurred) offset shape out of the layer, leaving only the inner shadow.
        val paintShadow =
            paint.asFrameworkPaint().apply {
                // With DST_OUT, the next draw erases the layer wherever it covers. The blur, when
                // present, softens the edge of that cut.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                if (blur.toPx() > 0) {
                    maskFilter =
                        BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
            }

        // An offset shrinks only the side it points toward. For example, offsetX = 4dp and spread
        // = 2dp cut from left+5dp to right−1dp, which leaves a 5dp band on the left and a 1dp band
        // on the right.
        val leftShadow =
            if (offsetX > 0.dp) rect.left + offsetX.toPx() else rect.left
        val topShadow =
            if (offsetY > 0.dp) rect.top + offsetY.toPx() else rect.top
        val rightShadow =
            if (offsetX < 0.dp) rect.right + offsetX.toPx() else rect.right
        val bottomShadow =
            if (offsetY < 0.dp) rect.bottom + offsetY.toPx() else rect.bottom

        paint.color = Color.Black

        canvas
            .drawRoundRect(
                left = leftShadow + spread.toPx() / 2,
                top = topShadow + spread.toPx() / 2,
                right = rightShadow - spread.toPx() / 2,
                bottom = bottomShadow - spread.toPx() / 2,
                radiusX = cornersRadius.toPx(),
                radiusY = cornersRadius.toPx(),
                paint = paint
            )

        // Clears the transfer mode and mask filter that were set on the paint.
        paintShadow.apply {
            xfermode = null
            maskFilter = null
        }

        canvas.restore()
    }
}

/**
 * A blurred shadow of [color] behind the receiver's rounded bounds, grown by [spread] on each side
 * and moved by the offsets; a zero blur draws a sharp shadow.
 */
fun Modifier.coloredShadow(
    cornerRadius: Dp = 0.dp,
    color: Color = Color.Black,
    alpha: Float = 1f,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
) = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // A transparent fill leaves only the shadow visible.
            this.color = Color.Transparent.toArgb()
            setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), color.copy(alpha = alpha).toArgb())
        }
        // The rect grows by spread on every side, so 4dp widens it by 8dp in total.
        val spreadPx = spread.toPx()
        canvas.drawRoundRect(
            left = -spreadPx,
            top = -spreadPx,
            right = size.width + spreadPx,
            bottom = size.height + spreadPx,
            radiusX = cornerRadius.toPx(),
            radiusY = cornerRadius.toPx(),
            paint = paint,
        )
    }
}
