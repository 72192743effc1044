/*
 * Renders the live match detail screen from a view model and picks one of three views: an error
 * message, a loading shimmer, or a scrolling list. The list shows, in order, a sticky row of
 * filter chips, one collapsible odds card per match item, an optional redirect button and a
 * disclaimer card. Screen content comes from the view model's state flow. Error text comes
 * separately from a LiveData. The filter row records its own width and the selected chip's width,
 * then uses them to scroll the selected chip into view whenever the selection index changes.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.CollapsableCard
import fortuna.core.compose.ui.RedirectButton
import fortuna.core.odds.ui.OddMatrix
import fortuna.feature.live.presentation.model.LiveDetailOverviewState
import melnotro.layout.IconResources
import app.live2.DefaultTextData
import app.live2.LiveDetailFilterState
import app.live2.LiveDetailMatchItemState
import melnotro.tabs.CollapsableCardState
import melnotro.theme.Theme as FegTheme
import melnotro.viewmodel.LiveDetailViewModel
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun LiveDetailOverview(
    viewModel: LiveDetailViewModel,
) {
    // Until the flow emits, a default LiveDetailOverviewState() is used, so the first frame is
    // drawn from whatever state that constructor gives.
    val stateData = viewModel.overviewState().collectAsState(LiveDetailOverviewState())
    // Error text is read apart from the overview state and may be null even while the state is
    // ERROR.
    val errorData = viewModel.errorData().observeAsState()
    // Any state other than ERROR and LOADING falls through to the full list.
    when (stateData.value.state) {
        LiveDetailOverviewState.State.ERROR -> ErrorScreen(errorData.value)
        LiveDetailOverviewState.State.LOADING -> ShimmerOfferTab()
        else -> LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The filter row stays pinned at the top while match cards scroll beneath it.
            stickyHeader {
                LiveDetailFilters(
                    modifier = Modifier.fillMaxWidth(),
                    filters = stateData.value.filters
                )
            }
            // Keys come from each item's id, so ids must be unique within the list; stable keys
            // also let Compose keep each card's state when items are reordered.
            items(
                items = stateData.value.items,
                key = { it.id }
            ) {
                LiveMatchOfferItem(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    state = it
                )
            }
            // The redirect button is added only when the state asks for it, placed after every
            // match card and before the disclaimer.
            if (stateData.value.prematchVisible) {
                item {
                    RedirectButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .padding(top = 8.dp),
                        prefix = stateData.value.prematchPrefix,
                        text = stateData.value.prematchAccent,
                        postfix = stateData.value.prematchPostfix,
                        arrowColor = FegTheme.colors.primary1,
                        onButtonClicked = { stateData.value.onPrematchClick() },
                    )
                }
            }
            // The disclaimer is always the last list entry, whatever the other flags say.
            item {
                DisclaimerView(
                    title = stateData.value.disclaimerTitle,
                    text = stateData.value.disclaimer,
                )
            }
        }
    }
}

@Composable
public fun DisclaimerView(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
) {
    // The card is built with expanded set to false, so the disclaimer text sits behind the card's
    // title until opened.
    CollapsableCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        state = CollapsableCardState(
            expanded = false,
            descriptionOpen = false,
            title = title,
        ),
        cornerRadius = 8.dp,
        description = {},
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            textAlign = TextAlign.Left,
            style = TextStyle(color = FegTheme.colors.textSecondaryNew),
        )
    }
}

/**
 * Draws the horizontal chip row and scrolls it so the selected chip comes into view when the
 * selection changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LiveDetailFilters(
    modifier: Modifier,
    filters: ImmutableList<LiveDetailFilterState>
) {
    val listState = rememberLazyListState()
    // Both widths are in pixels and start at 0. They are filled in by onSizeChanged after layout,
    // so they read 0 until the row and a selected chip have been measured.
    val parentWidth = remember { mutableStateOf(0) }
    val selectedChipWidth = remember { mutableStateOf(0) }
    // Keeps the horizontal scroll left over by the row from reaching the parent
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Vertical leftover is returned as zero consumed, so vertical scrolling can still
             * reach the enclosing list.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return Offset(
                    x = available.x,
                    y = 0f
                )
            }
        }
    }
    LazyRow(
        state = listState,
        modifier = modifier
            .onSizeChanged { size ->
                parentWidth.value = size.width
            }
            .background(FegTheme.colors.surface)
            .nestedScroll(nestedScrollConnection),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // This leading spacer is row item 0, which shifts every chip's row index up by one against
        // its index in filters.
        item { Spacer(modifier = Modifier.width(8.dp)) }
        items(
            items = filters,
            key = { it.id }
        ) { filter ->
            Chip(
                onClick = { filter.onClick(filter.id) },
                modifier = Modifier
                    .onSizeChanged {
                        // Only a selected chip writes its width. The value stays the last selected
                        // chip measured and is not cleared when the selection moves.
                        if (filter.selected) selectedChipWidth.value = it.width
                    },
                colors = ChipDefaults.chipColors(
                    backgroundColor = FegTheme.colors.containerPrimary,
                ),
                border = BorderStroke(
                    1.dp,
                    if (filter.selected) {
                        FegTheme.colors.primary1
                    } else {
                        FegTheme.colors.newStroke
                    }
                )
            ) {
                Text(
                    text = filter.name,
                    modifier = Modifier
                        .padding(horizontal = 4.dp),
                    color = FegTheme.colors.textPrimary,
                    fontWeight = if (filter.selected) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                )
            }
        }
        item { Spacer(modifier = Modifier.width(8.dp)) }
    }
    // The result is -1 when no filter is selected; in that case the effect below does nothing.
    val selectedIndex = filters.indexOfFirst { it.selected }
    // The effect is keyed only on the index, so later changes to the measured widths do not start
    // a new scroll.
    LaunchedEffect(selectedIndex) {
        when {
            selectedIndex >= 0 -> {
                // For example, with a row width of 1080 px and a selected chip width of 200 px,
                // the offset is -540 + 200 = -340. The negative value asks the row to place the
                // chip's start 340 px in from the row's leading edge instead of flush against it.
                val extraOffset = -(parentWidth.value / 2) + selectedChipWidth.value
                // The +1 skips the leading spacer so the target is the chip itself.
                listState.animateScrollToItem(
                    index = selectedIndex + 1,
                    scrollOffset = extraOffset
                )
            }
        }
    }
}

@Composable
private fun ErrorScreen(errorData: DefaultTextData?) {
    // With no error data nothing is drawn, so an ERROR state without text shows an empty area.
    if (errorData == null) return
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize(),
    ) {
        Image(
            painter = painterResource(id = IconResources.errorIcon),
            contentDescription = null,
        )
        Text(
            text = errorData.text,
            color = FegTheme.colors.textPrimary,
        )
    }
}

/**
 * Draws one match card that is always built expanded, with its description shown or hidden by the
 * item state.
 */
@Composable
private fun LiveMatchOfferItem(
    modifier: Modifier,
    state: LiveDetailMatchItemState,
) {
    CollapsableCard(
        modifier = modifier,
        state = CollapsableCardState(
            expanded = true,
            descriptionOpen = state.descriptionShown,
            title = state.name,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        description = {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                text = state.description,
                color = FegTheme.colors.textSecondaryNew,
                style = FegTheme.typography.description,
            )
        },
    ) {
        // Tap and long-press handlers are passed from the item state to the odds grid as they are.
        OddMatrix(
            content = state.odds,
            onClick = state.onClick,
            onLongClick = state.onLongClick,
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}
