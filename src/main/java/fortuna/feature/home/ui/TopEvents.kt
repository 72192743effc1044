/*
 * Shows promoted matches in a horizontal carousel whose cards shrink vertically as they move away
 * from full view. TopEventsWidget sizes each card from the screen width, a 32dp padding and 8dp
 * spacing. It passes one LazyListState to both the carousel and carouselItem, so each card's scale
 * follows the live scroll layout. carouselItem adds a minimum height and a graphics layer that
 * maps the card's position in the viewport to a vertical scale between 0.75 and 1.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.VariablePageSizeCarousel
import fortuna.feature.home.presentation.TopEventListViewModel
import androidx.compose.ui.util.lerp
import kotlin.math.abs

/**
 * The home screen widget on top to display promoted matches in a carousel.
 */
@Composable
fun TopEventsWidget(
    liveText: String = "",
    items: List<TopEventListViewModel.State.PromotedMatch>
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val lazyListState = rememberLazyListState()
    val itemSpacing = remember { mutableStateOf((8.dp)) }
    val horizontalPadding = remember { mutableStateOf((32.dp)) }
    VariablePageSizeCarousel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 9.dp),
        itemCount = items.size,
        itemSpacing = itemSpacing.value,
        lazyListState = lazyListState,
    ) { page ->
        PromotedMatchCard(
            liveText = liveText,
            item = items[page],
            modifier = carouselItem(
                modifier = Modifier.width(
                    if (page == 0 || page == items.lastIndex) {
                        (screenWidth - horizontalPadding.value)
                    } else {
                        // Middle pages are narrower than the first and last: on a 360dp screen,
                        // edge pages get 328dp and middle pages 360 - 64 + 16 = 312dp.
                        screenWidth - horizontalPadding.value * 2 + itemSpacing.value * 2
                    }
                ),
                state = lazyListState,
                page = page,
                horizontalPadding = horizontalPadding.value,
            )
        )
    }
}

private fun carouselItem(
    modifier: Modifier,
    state: LazyListState,
    page: Int,
    horizontalPadding: Dp
): Modifier {
    return modifier.heightIn(min = 167.dp).graphicsLayer {
        // Pages that are not currently laid out keep the layer's default scale.
        val item = state.layoutInfo.visibleItemsInfo.find { it.index == page } ?: return@graphicsLayer
        val startOffset = state.layoutInfo.viewportStartOffset + state.layoutInfo.viewportEndOffset
        val itemVisibleWidth = startOffset - item.offset
        // Example: with a viewport of 0..1000px, an item at offset 800 with size 900 shows 200px,
        // so it is a border item and maxDistance is 200 plus 32dp in px; at density 2 that is 264.
        val maxDistance = if (itemVisibleWidth < item.size) {
            // Border Item
            itemVisibleWidth.toFloat() + 32.dp.toPx()
        } else {
            item.offset.plus(horizontalPadding.toPx())
                .plus(item.size.toFloat())
        }
        val relativeDistance = abs(maxDistance / startOffset)
        // Continuing the example, 264 / 1000 gives 0.264, so scaleY is 0.75 + 0.25 × 0.264 ≈ 0.82.
        // Ratios above 1 are clamped to full size.
        val scale = lerp(0.75f, 1f, relativeDistance.coerceIn(0f, 1f))
        scaleY = scale
    }
}
