/*
 * Shows warning and error messages as a collapsible block: a row of icons with a title above a
 * horizontally paged carousel of message cards. The outer pager hides everything while the message
 * list is empty, and hides only the carousel while the state is not expanded. One
 * JalvedorMessagePagerState feeds both parts. The icon row and the pager each scroll to
 * selectedIndex when it changes, a tapped icon calls onPageRequested, and each page the pager
 * settles on is reported through onPageChanged.
 */
package fortuna.core.jalvedor.ui

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.Carousel
import melnotro.jalvedor.footer.JalvedorMessageButtonState
import melnotro.jalvedor.footer.JalvedorMessagePagerState
import melnotro.jalvedor.footer.JalvedorMessageState
import melnotro.resources.Drawables
import melnotro.theme.Theme
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Card colour comes from the message mode. The text sits at the top, and the weighted spacer
 * pushes the optional button to the bottom-end corner.
 */
@Composable
fun JalvedorMessage(
    modifier: Modifier,
    state: JalvedorMessageState
) {
    // Local wrapper, so within this composable the name TextButton means this one and not the
    // Material one it calls by its full name. Locale.ROOT keeps the uppercased label the same
    // whatever the device language is.
    @Composable
    fun TextButton(state: JalvedorMessageButtonState) {
        androidx.compose.material.TextButton(
            onClick = { state.onClick() }
        ) {
            Text(
                text = state.text.uppercase(Locale.ROOT),
                style = Theme.typography.body.copy(
                    color = Theme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

    // The when is used as a value, so it must cover every mode. A new JalvedorMessageMode fails to
    // compile here and in the icon choice in the tab row until a branch is added.
    val backgroundColor = when (state.mode) {
        JalvedorMessageMode.WARNING -> Theme.colors.warningBackground
        JalvedorMessageMode.ERROR -> Theme.colors.errorBackground
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundColor,
        elevation = 4.dp
    ) {
        // Bottom padding drops from 16.dp to 2.dp when a button is shown, so the button row closes
        // the card instead of the padding.
        Column(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = if (state.button != null) 2.dp else 16.dp
            ),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.text,
                style = Theme.typography.body.copy(
                    color = Theme.colors.textPrimary,
                    fontSize = 14.sp
                )
            )
            // The weight fills whatever height the card has beyond its text. With the 124.dp
            // minimum from pagerItemModifier, this keeps the button at the bottom of short
            // messages.
            Spacer(modifier = Modifier.weight(1f))
            Row(modifier = Modifier.align(Alignment.End)) {
                if (state.button != null) {
                    TextButton(state.button)
                }
            }
        }
    }
}

/**
 * AnimatedVisibility disposes its content after the exit animation. Collapsing the carousel
 * therefore drops its remembered pager and padding state, and re-expanding starts again from
 * selectedIndex.
 */
@Composable
fun JalvedorMessagePager(
    state: JalvedorMessagePagerState
) {
    AnimatedVisibility(
        visible = state.messages.isNotEmpty(),
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            JalvedorMessageTabRow(state)
            AnimatedVisibility(
                visible = state.isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                JalvedorMessagePagerInternal(state)
            }
        }
    }
}

@Composable
fun JalvedorMessagePagerInternal(
    state: JalvedorMessagePagerState
) {
    // first is the narrow padding (8.dp) and second the wide one (32.dp), used for the carousel's
    // start and end edges.
    val widgetPadding = 8.dp to 32.dp

    var startPaddingValue by remember {
        mutableStateOf(widgetPadding.first)
    }
    var endPaddingValue by remember {
        mutableStateOf(widgetPadding.second)
    }

    // pageCount is read through a lambda, so the pager follows later changes in list size.
    // initialPage is taken only when the state is first created.
    val pagerState: PagerState = rememberPagerState(
        pageCount = {
            state.messages.size
        }, initialPage = state.selectedIndex
    )

    // Keyed on selectedIndex, so each change cancels a pending scroll and starts a new one. The
    // guard skips -1 and out-of-range values. For example, with 3 messages (lastIndex 2),
    // selectedIndex 3 scrolls nothing. A failed scroll is logged instead of thrown.
    LaunchedEffect(key1 = state.selectedIndex) {
        // Waits briefly before scrolling to the selected page
        delay(150)
        if (state.selectedIndex != -1
            && state.messages.isNotEmpty()
            && state.messages.lastIndex >= state.selectedIndex
        ) {
            try {
                pagerState.animateScrollToPage(state.selectedIndex)
            } catch (e: RuntimeException) {
                Log.e("JalvedorMessagePager", "Failed to scroll", e)
            }
        }
    }

    // Keyed on Unit, so this runs once while the carousel is shown. snapshotFlow emits the current
    // settled page first, so the starting page is reported too. distinctUntilChanged then reports
    // each newly settled page once, not every frame of a swipe.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.settledPage }.distinctUntilChanged().collect {
            state.onPageChanged(it)
        }
    }

    // Content padding is held in state and recomputed from currentPage as items are composed. Away
    // from the first page, the wide start padding leaves room for the previous card to show at the
    // edge.
    Carousel(
        modifier = Modifier
            .background(color = Theme.colors.surfaceSecondary)
            .fillMaxWidth()
            .padding(top = 9.dp),
        itemSpacing = 16.dp,
        contentPadding = PaddingValues(
            start = startPaddingValue,
            end = endPaddingValue,
            top = 0.dp,
            bottom = 8.dp
        ),
        pageCount = state.messages.size,
        0,
        false,
        false,
        pagerState = pagerState
    ) { _, index ->
        startPaddingValue =
            if (pagerState.currentPage > 0) widgetPadding.second else widgetPadding.first
        // Worked example with 3 messages: page 0 gives start 8 and end 32, page 1 gives 32 and 32,
        // and page 2 gives 32 and 8.
        endPaddingValue = if (pagerState.currentPage == state.messages.lastIndex)
            widgetPadding.first else widgetPadding.second

        val messageState = state.messages[index]
        JalvedorMessage(
            modifier = Modifier.pagerItemModifier(),
            state = messageState
        )
    }
}

/**
 * The LazyRow holds one title item followed by one icon per message, so message i is item i + 1.
 */
@Composable
fun JalvedorMessageTabRow(
    state: JalvedorMessagePagerState
) {
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = state.selectedIndex
    )

    // Example: first visible item 0 and last visible item 4 give the range 1 until 4, that is
    // 1..3. selectedIndex 3 maps to item 4, which is outside the range, so the row scrolls. The
    // last visible item is excluded, so a partly shown icon still triggers a scroll. With no
    // visible items the range is empty, so it always scrolls.
    LaunchedEffect(key1 = state.selectedIndex) {
        // Item indices are shifted by one because of the leading title item
        val visibleRange =
            listState.firstVisibleItemIndex.inc() until (listState.layoutInfo.visibleItemsInfo
                .lastOrNull()?.index
                ?: listState.firstVisibleItemIndex.inc())
        val shouldScroll = state.selectedIndex.inc() !in visibleRange
        if (shouldScroll) {
            listState.animateScrollToItem(state.selectedIndex.inc())
        }
    }

    LazyRow(
        modifier = Modifier
            .background(color = Theme.colors.surfacePrimary)
            .fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(
            end = 16.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp
                ),
                text = state.title,
                style = Theme.typography.body.copy(
                    color = Theme.colors.textPrimary,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        itemsIndexed(state.messages) { index, jalvedorMessageState ->
            val isSelected = index == state.selectedIndex && state.isExpanded
            IconButton(
                onClick = { state.onPageRequested(index) },
                modifier = Modifier.size(
                    34.dp
                )
            ) {
                val icon = when (jalvedorMessageState.mode) {
                    JalvedorMessageMode.WARNING -> Drawables.warning
                    JalvedorMessageMode.ERROR -> Drawables.error
                }
                // Color.Unspecified draws the drawable in its own colours instead of tinting it.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier.size(
                        if (isSelected) 24.dp else 20.dp
                    ),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

// Full width, at least 124.dp high, sized to the card's minimum intrinsic height.
private fun Modifier.pagerItemModifier(): Modifier {
    return fillMaxWidth()
        .heightIn(min = 124.dp)
        .height(IntrinsicSize.Min)
}
