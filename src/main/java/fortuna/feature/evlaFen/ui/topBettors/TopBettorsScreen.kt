/*
 * Renders a leaderboard of top bettors from TopBettorsViewModel state. The screen waits for the
 * first non-null state, then shows a pull-to-refresh paginated list with a filter header, one row
 * per bettor and a trailing item while more pages load. User actions go back to the view model as
 * calls: pull to refresh, reaching the list end, and confirming a scroll-to-top request. The list
 * scroll state is created once in the outer composable and handed to the inner one, so scroll
 * events from the view model move the same list the user sees.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.ui.common.FilterButton
import fortuna.feature.evlaFen.ui.common.TimeFilter
import kotlinx.coroutines.flow.filterNotNull
import fortuna.feature.evlaFen.ui.topBets.ComposableSingletonsBetListScreen
import melnotro.theme.Theme as AppTheme
import app.evlafen.TopBettorUi
import app.evlafen.TopBettorsUiState

@Composable
internal fun TopBettorsScreen(
    viewModel: TopBettorsViewModel,
) {
    // Collection starts from null and the function returns early, so nothing is drawn until the
    // view model emits its first state; collection pauses while the lifecycle is below STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle(null).value ?: return
    val lazyListState = rememberLazyListState()

    // Jumps back to the first item whenever the view model asks for it
    LaunchedEffect(Unit) {
        // Null events are dropped; scrollToItem suspends until the jump is done, so
        // onScrolledToTop is only called once the list is already at item 0.
        viewModel.scrollEvents.filterNotNull().collect {
            lazyListState.scrollToItem(0)
            viewModel.onScrolledToTop()
        }
    }

    Column {
        TopBettorsScreenInternal(
            uiState = uiState,
            lazyListState = lazyListState,
            viewModel = viewModel
        )
    }
}

@Composable
private fun TopBettorsScreenInternal(
    uiState: TopBettorsUiState,
    lazyListState: LazyListState,
    viewModel: TopBettorsViewModel,
) {
    Column {
        // The refresh indicator follows only Loading.TOP; a BOTTOM load shows the trailing list
        // item instead.
        PullRefresh(
            refreshing = uiState.loading == Loading.TOP,
            onRefresh = viewModel::onRefresh,
            content = {
                LazyColumnPaginated(
                    modifier = Modifier.fillMaxSize().testTag(TestingTagsEnum.EvlaFenLeaderboard.text),
                    lazyListState = lazyListState,
                    contentPadding = PaddingValues(bottom = 64.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    onEndReached = viewModel::onNextPage
                ) {
                    // The filter header is the first list item, so it scrolls away with the rows
                    // and is what scrollToItem(0) brings back into view.
                    item {
                        Row(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .background(AppTheme.colors.pageBackground)
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 8.dp
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) lets the time filter take all the width left after the
                            // filter button is measured.
                            TimeFilter(state = uiState.timeFilter, Modifier.weight(1f).padding(end = 8.dp))
                            FilterButton(uiState.filterButtonState)
                        }

                    }
                    // Keys must be unique among the items, so position and username together
                    // identify a row across recompositions and page loads.
                    items(uiState.list as List<TopBettorUi>, key = { item -> item.position + item.username }, itemContent = { item ->
                        TopBettorsItem(item)
                    })
                    // Adds one trailing item only while the next page is loading.
                    if (uiState.loading == Loading.BOTTOM) {
                        item(content = ComposableSingletonsBetListScreen.`lambda-1`)
                    }
                }
            }
        )
    }
}
