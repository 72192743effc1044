/*
 * Builds a horizontal carousel of variably sized items whose LazyRow uses a Snapper fling
 * behaviour to snap one item at a time. Spacing in Dp is converted to pixels, and those pixel
 * values feed the snap-offset lambda. Spacers are emitted inside each item, so the item sizes the
 * snapper measures include them, which is why the offsets subtract them.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun VariablePageSizeCarousel(
    modifier: Modifier,
    itemCount: Int,
    itemSpacing: Dp = 0.dp,
    startSpacing: Dp = itemSpacing,
    endSpacing: Dp = startSpacing,
    lazyListState: LazyListState = rememberLazyListState(),
    itemContent: @Composable LazyItemScope.(index: Int) -> Unit
) {
    val density = LocalDensity.current

    // The snap lambda works in pixels; keying remember on density and the Dp value recomputes each
    // conversion when either changes.
    val itemSpacingPx by remember(density, itemSpacing) { derivedStateOf { with(density) { itemSpacing.roundToPx() } } }
    val startSpacingPx by remember(density, startSpacing) { derivedStateOf { with(density) { startSpacing.roundToPx() } } }
    val endSpacingPx by remember(density, endSpacing) { derivedStateOf { with(density) { endSpacing.roundToPx() } } }

    Column(modifier = modifier) {
        LazyRow(
            state = lazyListState,
            flingBehavior = rememberSnapperFlingBehavior(
                lazyListState = lazyListState,
                snapOffsetForItem = { layout, item ->
                    // Centre the item, leaving room for the spacer before it and, for the last item, the one after it.
                    val actualItemSize = layout.endScrollOffset - layout.startScrollOffset
                    when (item.index) {
                        // The first item carries the start spacer: with a 400 px viewport, a 316
                        // px item and a 16 px start spacer it snaps (400 - 316 - 16) / 2 = 34 px
                        // past the start, and integer division drops odd halves.
                        0 -> layout.startScrollOffset + ((actualItemSize - item.size - startSpacingPx) / 2)
                        // The last item carries both its leading gap and the end spacer. For
                        // example, with a 400 px viewport, a 300 px item, a 16 px gap and a 24 px
                        // end spacer, it snaps 54 px past the start.
                        itemCount - 1 -> layout.startScrollOffset + ((actualItemSize - item.size - itemSpacingPx + endSpacingPx) / 2)
                        else -> layout.startScrollOffset + ((actualItemSize - item.size - itemSpacingPx) / 2)
                    }
                }
            ) { _, currentIndex, targetIndex ->
                // detect cases where the fling velocity should only move a single page
                val index = when (targetIndex) {
                    // Any other target is cut to one step toward it, so from 2 to 5 gives 3 and
                    // from 2 to 0 gives 1.
                    currentIndex -> targetIndex
                    else -> {
                        if (targetIndex > currentIndex) currentIndex + 1 else currentIndex - 1
                    }
                }
                // Clamping keeps the stepped index among real items.
                index.coerceIn(0, itemCount - 1)
            }
        ) {
            items(itemCount) { index ->
                if (index == 0) {
                    Spacer(modifier = Modifier.width(startSpacing))
                } else {
                    Spacer(modifier = Modifier.width(itemSpacing))
                }
                itemContent(this, index)
                // With one item, index 0 is also the last, so it gets both the start spacer and
                // the end spacer.
                if (index == itemCount - 1) {
                    Spacer(modifier = Modifier.width(endSpacing))
                }
            }
        }
    }
}
