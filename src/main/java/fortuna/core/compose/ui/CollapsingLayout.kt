/*
 * Lays out a header above a body and moves the header up as the user scrolls, so it collapses and
 * re-expands. A nested scroll connection handles the scroll deltas. Upward deltas are taken before
 * the child scrolls, and downward deltas are taken only after the child has used what it could.
 * Both paths go through consumeScroll, which keeps a shared offset between minus the measured
 * header height and zero. The header is drawn at that offset, and the body at header height plus
 * offset, so the body follows the header's bottom edge.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun CollapsingLayout(
    collapsingTop: @Composable BoxScope.() -> Unit,
    bodyContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // Measured header height in pixels. It stays 0 until the first size change, so the clamp range
    // is 0 to 0 and nothing collapses before layout.
    val collapsingTopHeight = remember { mutableStateOf(0f) }
    // Vertical shift of the header in pixels, kept from minus the header height to 0, where 0
    // means fully expanded.
    val offset = remember { mutableStateOf(0f) }

    val connection = remember {
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Expand the extendable section only when scrolling down
                if (available.y <= 0) return Offset.Zero
                // Already fully expanded, so the leftover downward scroll is left for the parent.
                if (offset.value == 0f) return Offset.Zero

                // Adjust the offset value of the collapsingTop
                return consumeScroll(offset, collapsingTopHeight, available.y)
            }

            /**
             * Runs before the child scrolls, so upward motion collapses the header first and the
             * child scrolls only with what is left.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Collapse the extendable section only when scrolling up
                if (available.y >= 0) return Offset.Zero

                // if the offset is already at the top, don't do anything else
                if (offset.value == -collapsingTopHeight.value) return Offset.Zero

                // Adjust the offset value of the collapsingTop
                return consumeScroll(offset, collapsingTopHeight, available.y)
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .nestedScroll(connection),
    ) {

        Box(
            modifier = Modifier
                .onSizeChanged {
                    // The new height bounds later clamps, but the stored offset is only re-clamped
                    // on the next scroll.
                    collapsingTopHeight.setTopHeight(it.height.toFloat())
                }
                .offset {
                    IntOffset(0, offset.value.roundToInt())
                }
        ) {
            collapsingTop()
        }

        Box(
            modifier = Modifier.offset {
                // For example, with a 200 px header collapsed by 80 px, the offset is -80 and the
                // body starts at 120 px.
                IntOffset(0, (collapsingTopHeight.getTopHeight() + offset.value).roundToInt())
            },
        ) {
            bodyContent()
        }
    }


}

private fun MutableState<Float>.getTopHeight(): Float =
    this.value

private fun MutableState<Float>.setTopHeight(value: Float) {
    this.value = value
}

private fun MutableState<Float>.getOffset(): Float =
    this.value

private fun MutableState<Float>.setOffset(value: Float) {
    this.value = value
}

private fun consumeScroll(offset: MutableState<Float>, collapsingTopHeight: MutableState<Float>, scrollDelta: Float): Offset {
    // Infinite or NaN deltas count as zero, so the offset stays finite.
    val finalDy = if(scrollDelta.isInfinite() || scrollDelta.isNaN()) 0f else scrollDelta

    val initialOffset = offset.getOffset()
    // For example, with header 200, offset -150 and delta -80, the sum is -230, which is clamped
    // to -200, so only -50 is reported as consumed.
    val newOffset = (initialOffset + finalDy).coerceIn(
        minimumValue = -collapsingTopHeight.getTopHeight(),
        maximumValue = 0F
    )
    // Update the offset
    offset.setOffset(newOffset)
    // Return consumed offset
    val consumedByXOffset = Offset(0f, newOffset - initialOffset)
    // Only the y part is set, so horizontal scrolling passes through untouched.
    return consumedByXOffset
}
