/*
 * Renders a pull-to-refresh, paged list of bet tickets from a TopBetListBaseViewModel state. The
 * outer composable collects the state, handles scroll-to-top requests and passes the state plus a
 * remembered list state to the inner one. The inner composable draws, in order, a header row with
 * a selection button and a filter button, one card per betslip, then either an empty screen or a
 * bottom spinner, with a refresh indicator on top. Refresh and next-page loads go back through the
 * state's onRefresh and onNextPage callbacks, and loadingState (TOP or BOTTOM) decides which
 * spinner shows.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.ods.SelectionButtonLayout as SelectionButtonBox
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.TopBetListBaseViewModel
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.evlaFen.ui.common.FilterButton
import fortuna.feature.evlaFen.ui.common.SelectionButton
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import melnotro.theme.Theme as AppTheme
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun BetListScreen(vm: TopBetListBaseViewModel) {
    // Nothing is drawn until the view model publishes a non-null state.
    val state = vm.state.collectAsStateWithLifecycle().value ?: return
    val lazyColumnState = rememberLazyListState()

    // Scroll back to the top whenever the view model asks for it.
    LaunchedEffect(Unit) {
        // Only the requests (Unit) are read: the null that onScrolledToTop sends back is no request.
        vm.scrollToTopFlow.filterNotNull().collect {
            lazyColumnState.scrollToItem(0)
            // Runs only after scrollToItem has finished, so the view model hears of the scroll
            // once it has taken place.
            state.onScrolledToTop()
        }
    }

    BetListScreenInternal(state, lazyColumnState)
}

/**
 * Draws only from the state and a list state owned by the caller, with no view model reference, so
 * the caller's list state and scroll position carry through recomposition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BetListScreenInternal(
    state: TopBetListBaseViewModel.State,
    lazyColumnState: LazyListState
) {
    // Only Loading.TOP counts as refreshing, so loading a further page at the bottom never shows
    // the top indicator.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.loadingState == Loading.TOP,
        onRefresh = state.onRefresh
    )

    // The null check below reads state.selectionButtonState, while SelectionButton is given the
    // value this layout passes into the lambda.
    SelectionButtonBox(state.selectionButtonState) { selectionButtonState ->
        Box(
            modifier = Modifier.pullRefresh(pullRefreshState)
        ) {
            LazyColumnPaginated(
                onEndReached = state.onNextPage,
                lazyListState = lazyColumnState,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TestingTagsEnum.EvlaFenCards.text),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(bottom = 64.dp)
            ) {
                // The header is item 0, so a scroll-to-top request shows the buttons again.
                item(key = "BUTTONS", contentType = "BUTTONS") {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillParentMaxWidth()
                            .background(AppTheme.colors.background)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        if (state.selectionButtonState != null) {
                            SelectionButton(
                                selectionButtonState,
                                Modifier.testTag(TestingTagsEnum.EvlaFenSegmentationFilter.text)
                            )
                        } else {
                            // Keeps two children in the SpaceBetween row, so FilterButton stays at
                            // the right edge even without a selection button.
                            Box {}
                        }
                        FilterButton(state = state.filterButtonState)
                    }
                }
                // Each item is keyed by ticket id, so an item's state follows its ticket when the
                // list changes, and ids must be unique, since Compose rejects duplicate keys.
                items(
                    count = state.betslips.size,
                    key = { index ->
                        state.betslips[index].ticketState.id
                    },
                    contentType = {
                        "UserTicketsItem"
                    }
                ) { index ->
                    UserTicketsItem(
                        state = state.betslips[index],
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // Skipped while anything is loading, so the empty message does not appear during a
                // first load or refresh.
                if (state.betslips.isEmpty() && state.loadingState == null) {
                    item(key = "EMPTY_SCREEN", contentType = "EMPTY_SCREEN") {
                        // With no emptyState the item is still added but draws nothing.
                        state.emptyState?.let {
                            EmptyScreen(
                                modifier = Modifier.fillParentMaxHeight(),
                                state = it
                            )
                        }
                    }
                }
                // Added after the cards, so the bottom spinner appears below the last ticket while
                // the next page loads.
                if (state.loadingState == Loading.BOTTOM) {
                    item(key = "LOADING", contentType = "LOADING", content = ComposableSingletonsBetListScreen.`lambda-1`)
                }
            }
            // Placed after the list in the Box so it draws above the cards, centred at the top.
            PullRefreshIndicator(
                refreshing = state.loadingState == Loading.TOP,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
