/*
 * Builds the border for an odds button from the button's state and the direction its odd last
 * moved. It supplies both a layer setup and a draw routine. createBorder maps the state and an
 * OddChange to one of three variants, and updateBorder rebuilds a variant from an existing
 * border's type. Each variant's graphicsLayer block sets the shadow elevation and clips to a
 * BorderOutline. For the increase and decrease variants, drawOnScope calls drawBorder to fill a
 * corner triangle and stroke the outline, using the same path builders as BorderOutline, so the
 * clip and shadow follow the stroked shape.
 */
package fortuna.core.odds.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import fortuna.core.odds.presentation.OddButtonContent
import fortuna.core.odds.presentation.OddChange

/**
 * color holds whatever first color a subclass receives, which createBorder fills with the
 * disabled, increase, decrease or unchanged color depending on the branch taken. The two lambdas
 * run with a GraphicsLayerScope and a DrawScope as receivers, and those scopes supply the density
 * used to turn Dp values into pixels.
 */
sealed class OddButtonBorder(
    val color: Color,
    val graphicsLayer: GraphicsLayerScope.() -> Unit,
    val drawOnScope: DrawScope.() -> Unit
) {

    /**
     * Private helpers here stay callable from the subclasses' lambdas below because the subclasses
     * are nested in the same sealed class.
     */
    companion object FACTORY {

        /**
         * Branches are checked top to bottom and the first match wins. Every result uses an 8.dp
         * corner radius and, for the change variants, a 2.dp stroke.
         */
        fun createBorder(
            state: OddButtonContent.OddButtonState,
            change: OddChange,
            disabledColor: Color,
            selectedColor: Color,
            defaultElevation: Dp,
            increaseColor: Color,
            decreaseColor: Color,
            unchangedColor: Color,
        ): OddButtonBorder {
            // Disabled or locked beats every other case, so a locked button whose odd increased
            // still gets a plain NormalBorder in disabledColor with no triangle.
            return if (state.isDisabled || state.isLocked) {
                NormalBorder(disabledColor, 8.dp, defaultElevation)
            } else if (state.isSelected && (change == OddChange.INCREASED)) {
                // When selected, the stroke and the color field take disabledColor, and only the
                // corner triangle takes selectedColor.
                IncreaseBorder(disabledColor, selectedColor, 8.dp, 2.dp, defaultElevation)
            } else if (state.isSelected && (change == OddChange.DECREASED)) {
                DecreaseBorder(disabledColor, selectedColor, 8.dp, 2.dp, defaultElevation)
            } else if (change == OddChange.INCREASED) {
                // When not selected, the stroke and the triangle share one change color.
                IncreaseBorder(increaseColor, increaseColor, 8.dp, 2.dp, defaultElevation)
            } else if (change == OddChange.DECREASED) {
                DecreaseBorder(decreaseColor, decreaseColor, 8.dp, 2.dp, defaultElevation)
            } else {
                // Reached for UNCHANGED or any other change value; selection alone does not alter
                // the border here.
                NormalBorder(unchangedColor, 8.dp, defaultElevation)
            }
        }

        /**
         * The change direction comes from the type of the existing border rather than from an
         * OddChange, so an IncreaseBorder stays increase-shaped while its colors are recomputed
         * from the new state. The radius here is 10.dp, not 8.dp, so the corners differ from a
         * freshly created border. Only isDisabled is checked, so a locked but enabled button keeps
         * its change shape.
         */
        fun updateBorder(
            border: OddButtonBorder,
            state: OddButtonContent.OddButtonState,
            disabledColor: Color,
            selectedColor: Color,
            defaultElevation: Dp,
            increaseColor: Color,
            decreaseColor: Color,
            unchangedColor: Color,
        ): OddButtonBorder {
            return if (state.isDisabled) {
                NormalBorder(disabledColor, 10.dp, defaultElevation)
            } else if (state.isSelected && border is IncreaseBorder) {
                IncreaseBorder(disabledColor, selectedColor, 10.dp, 2.dp, defaultElevation)
            } else if (state.isSelected && border is DecreaseBorder) {
                DecreaseBorder(disabledColor, selectedColor, 10.dp, 2.dp, defaultElevation)
            } else if (border is IncreaseBorder) {
                IncreaseBorder(increaseColor, increaseColor, 10.dp, 2.dp, defaultElevation)
            } else if (border is DecreaseBorder) {
                DecreaseBorder(decreaseColor, decreaseColor, 10.dp, 2.dp, defaultElevation)
            } else {
                // A NormalBorder input lands here unless disabled, getting unchangedColor even
                // when selected.
                NormalBorder(unchangedColor, 10.dp, defaultElevation)
            }
        }

        /**
         * Rounded rectangle with a square top-right corner where increaseArrowPath's triangle
         * sits, traced clockwise. Example with width 100, height 40, radius 16: arc (0,16)→(16,0),
         * line to (100,0), down to (100,24), arc to (84,40), line to (16,40), arc to (0,24), up to
         * (0,16), close.
         */
        private fun increaseBorderPath(size: Size, cornerRadius: Float): Path {
            val path = Path()
            path.apply {
                reset()
                // On an empty path with forceMoveTo false, arcTo starts the contour at the arc's
                // first point (0, cornerRadius), so no moveTo is needed.
                arcTo(
                    rect = Rect(0f, 0f, 2 * cornerRadius, 2 * cornerRadius),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // move from top-left corner
                // along top edge to top-right corner
                lineTo(
                    x = size.width,
                    y = 0f
                )

                // There is no arc at the top-right: the edge runs straight down from the sharp
                // corner to where the bottom-right arc begins.
                lineTo(size.width, size.height - cornerRadius)

                // draw bottom-right corner
                arcTo(
                    rect = Rect(
                        left = size.width - 2 * cornerRadius,
                        top = size.height - 2 * cornerRadius,
                        right = size.width,
                        bottom = size.height
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move left along bottom edge
                lineTo(
                    x = cornerRadius,
                    y = size.height
                )

                // draw bottom-left corner
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - 2 * cornerRadius,
                        right = 2 * cornerRadius,
                        bottom = size.height
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move up along left edge
                lineTo(
                    x = 0f,
                    y = cornerRadius
                )

                // Joins the last point back to the contour start so the path can be filled,
                // stroked as a closed loop and used as an outline.
                close()
            }
            return path
        }

        // triangle filling the top-right corner
        fun increaseArrowPath(size: Size, arrowSize: Float): Path {
            // Right triangle whose two legs of length arrowSize lie along the top and right edges.
            // drawBorder passes 1.5 × the corner radius, so a 16px radius gives 24px legs.
            val path = Path()
            path.apply {
                reset()
                moveTo(
                    size.width - arrowSize,
                    0f
                )
                lineTo(size.width, arrowSize)
                lineTo(
                    size.width,
                    0f
                )
                close()
            }
            return path
        }

        /**
         * Mirror of increaseBorderPath: the top-right corner is rounded and the bottom-right
         * corner is square, leaving room for decreaseArrowPath's triangle.
         */
        private fun decreaseBorderPath(size: Size, cornerRadius: Float): Path {
            val path = Path()
            path.apply {
                reset()
                arcTo(
                    rect = Rect(0f, 0f, 2 * cornerRadius, 2 * cornerRadius),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // move from top-left corner
                // along top edge to top-right corner
                lineTo(
                    x = (size.width - cornerRadius),
                    y = 0f
                )

                // draw top-right corner
                arcTo(
                    rect = Rect(
                        left = size.width - 2 * cornerRadius,
                        top = 0f,
                        right = size.width,
                        bottom = 2 * cornerRadius
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Runs straight down to the sharp corner (width, height), then left to the start
                // of the bottom-left arc.
                lineTo(size.width, size.height)
                lineTo(cornerRadius, size.height)

                // draw bottom-left corner
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - 2 * cornerRadius,
                        right = 2 * cornerRadius,
                        bottom = size.height
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move up along left edge
                lineTo(
                    x = 0f,
                    y = cornerRadius
                )

                close()
            }

            return path
        }

        // triangle filling the bottom-right corner
        fun decreaseArrowPath(size: Size, arrowSize: Float): Path {
            // Triangle points are (w, h−a), (w−a, h) and (w, h), so the legs lie along the right
            // and bottom edges.
            val path = Path()
            path.apply {
                reset()
                moveTo(
                    size.width,
                    size.height - arrowSize
                )
                lineTo(
                    size.width - arrowSize,
                    size.height
                )
                lineTo(
                    size.width,
                    size.height
                )
                close()
            }
            return path
        }

        /**
         * All four corners are rounded with the same radius. The arc rects assume the size is at
         * least 2 × cornerRadius in each dimension; below that, opposite arcs overlap.
         */
        private fun normalBorderPath(size: Size, cornerRadius: Float): Path {
            val path = Path()
            path.apply {
                reset()
                // draw top-left corner
                arcTo(
                    rect = Rect(0f, 0f, 2 * cornerRadius, 2 * cornerRadius),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move from top-left corner
                // along top edge to top-right corner
                lineTo(
                    x = (size.width - cornerRadius),
                    y = 0f
                )

                // draw top-right corner
                arcTo(
                    rect = Rect(
                        left = size.width - 2 * cornerRadius,
                        top = 0f,
                        right = size.width,
                        bottom = 2 * cornerRadius
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move down right edge
                lineTo(
                    x = size.width,
                    y = size.height - cornerRadius
                )

                // draw bottom-right corner
                arcTo(
                    rect = Rect(
                        left = size.width - 2 * cornerRadius,
                        top = size.height - 2 * cornerRadius,
                        right = size.width,
                        bottom = size.height
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move left along bottom edge
                lineTo(
                    x = cornerRadius,
                    y = size.height
                )

                // draw bottom-left corner
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - 2 * cornerRadius,
                        right = 2 * cornerRadius,
                        bottom = size.height
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // move up along left edge
                lineTo(
                    x = 0f,
                    y = cornerRadius
                )
                close()
            }
            return path
        }

        /**
         * Works in the given DrawScope's pixels, converting each Dp with that scope's density. The
         * triangle is filled first and the outline stroked second, so the stroke lies over the
         * triangle's outer edges. NormalBorder never calls this, so the else branch is only
         * reached through direct use.
         */
        private fun drawBorder(
            drawScope: DrawScope,
            change: OddChange,
            borderColor: Color,
            cornerColor: Color,
            cornerRadius: Dp,
            width: Dp = 2.dp
        ) {
            // The arrow size is 1.5 × the radius: 8.dp at density 3 gives 24px, so the legs are
            // 36px.
            if (change == OddChange.INCREASED) {
                drawScope.drawPath(
                    increaseArrowPath(drawScope.size, with(drawScope) { cornerRadius.toPx() } * 1.5f),
                    cornerColor,
                    style = Fill
                )
            }
            if (change == OddChange.DECREASED) {
                drawScope.drawPath(
                    decreaseArrowPath(drawScope.size, with(drawScope) { cornerRadius.toPx() } * 1.5f),
                    cornerColor,
                    style = Fill
                )
            }
            // Uses the same selection as BorderOutline, so the stroke follows the clip and shadow
            // shape.
            val path = when (change) {
                OddChange.INCREASED -> increaseBorderPath(
                    drawScope.size,
                    with(drawScope) { cornerRadius.toPx() }
                )

                OddChange.DECREASED -> decreaseBorderPath(
                    drawScope.size,
                    with(drawScope) { cornerRadius.toPx() }
                )

                else -> normalBorderPath(
                    drawScope.size,
                    with(drawScope) { cornerRadius.toPx() }
                )
            }
            // The stroke width is converted to pixels: 2.dp at density 3 gives a 6px stroke.
            drawScope.drawPath(
                path,
                borderColor,
                style = Stroke(
                    with(drawScope) { width.toPx() }
                )
            )
        }

        /**
         * cornerRadius is already in pixels here, because the subclasses convert it with toPx in
         * their layer blocks.
         */
        class BorderOutline(
            val state: OddChange,
            val cornerRadius: Float
        ) : Shape {

            override fun createOutline(
                size: Size,
                layoutDirection: LayoutDirection,
                density: Density
            ): Outline {
                // layoutDirection and density are not used, so the square corner stays on the
                // right in right-to-left layouts.
                val path =
                    when (state) {
                        OddChange.INCREASED -> increaseBorderPath(size, cornerRadius)
                        OddChange.DECREASED -> decreaseBorderPath(size, cornerRadius)
                        else -> normalBorderPath(size, cornerRadius)
                    }
                // Generic wraps an arbitrary path, which the graphics layer uses for both the
                // shadow and the clip.
                return Outline.Generic(
                    path
                )
            }
        }
    }

    /**
     * The parameter named disabledColor becomes both the stroke color and the color field, and
     * selectedColor fills the top-right triangle. clip = true clips the layer's content to the
     * increase outline.
     */
    class IncreaseBorder(
        disabledColor: Color,
        selectedColor: Color,
        val cornerRadius: Dp,
        val borderWidth: Dp,
        val elevation: Dp
    ) : OddButtonBorder(
        color = disabledColor,
        graphicsLayer = {
            shadowElevation = elevation.toPx()
            shape = BorderOutline(OddChange.INCREASED, cornerRadius.toPx())
            clip = true
        },
        drawOnScope = {
            drawBorder(
                this,
                OddChange.INCREASED,
                disabledColor,
                selectedColor,
                cornerRadius,
                borderWidth
            )
        }
    )

    /**
     * Same wiring as IncreaseBorder, but with the square corner and triangle at the bottom-right.
     */
    class DecreaseBorder(
        disabledColor: Color,
        selectedColor: Color,
        val cornerRadius: Dp,
        val borderWidth: Dp,
        val elevation: Dp
    ) : OddButtonBorder(
        color = disabledColor,
        graphicsLayer = {
            shadowElevation = elevation.toPx()
            shape = BorderOutline(OddChange.DECREASED, cornerRadius.toPx())
            clip = true
        },
        drawOnScope = {
            drawBorder(
                this,
                OddChange.DECREASED,
                disabledColor,
                selectedColor,
                cornerRadius,
                borderWidth,
            )
        }
    )

    /**
     * drawOnScope is empty, so no stroke or triangle is drawn; only the color field, the shadow
     * and the rounded clip take effect. The parameter named disabledColor receives either
     * disabledColor or unchangedColor from the factory.
     */
    class NormalBorder(
        disabledColor: Color,
        val cornerRadius: Dp,
        val elevation: Dp
    ) : OddButtonBorder(
        color = disabledColor,
        graphicsLayer = {
            shadowElevation = elevation.toPx()
            shape = BorderOutline(OddChange.UNCHANGED, cornerRadius.toPx())
            clip = true
        },
        drawOnScope = { }
    )
}
