package fortuna.core.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue

/**
 * Places a tab row's indicator under the pager's current tab and slides it towards the next tab
 * while the pager is dragged, so it follows the swipe instead of jumping at its end.
 */
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier =
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .layout { measurable, constraints ->
            if (tabPositions.isEmpty()) {
                layout(constraints.maxWidth, 0) {}
            } else {
                val current = tabPositions[pagerState.currentPage.coerceIn(tabPositions.indices)]
                val fraction = pagerState.currentPageOffsetFraction
                val target = tabPositions.getOrNull(pagerState.currentPage + if (fraction > 0) 1 else -1) ?: current
                val width = lerp(current.width, target.width, fraction.absoluteValue)
                val left = lerp(current.left, target.left, fraction.absoluteValue)
                val widthPx = width.roundToPx()
                val placeable = measurable.measure(constraints.copy(minWidth = widthPx, maxWidth = widthPx))
                layout(constraints.maxWidth, placeable.height) {
                    placeable.place(left.roundToPx(), 0)
                }
            }
        }
