/*
 * Renders the top tickets tab as a pull-to-refresh, paginated list driven by the view model's
 * state flow. TopTicketsScreen collects that flow and draws nothing until a first non-null state
 * arrives, then passes it to TopTicketsScreenInternal. The list starts with a time filter and then
 * one row per ticket item. After the items it can add an empty screen or a bottom progress
 * indicator, depending on the loading value. Refresh and next-page requests go back to the view
 * model through onRefresh and onNextPage.
 */
package fortuna.feature.evlaFen.ui.topTickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import melnotro.evlafen.TopTicketsState
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.presentation.TopTicketsViewModel
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.evlaFen.ui.common.TimeFilter
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import melnotro.theme.Theme

@Composable
fun TopTicketsScreen(viewModel: TopTicketsViewModel) {
    // Collection starts from null and follows the lifecycle, so the screen stays blank until the
    // first emission.
    viewModel.state
        .collectAsStateWithLifecycle(null)
        .value
        ?.let {
            TopTicketsScreenInternal(state = it, viewModel = viewModel)
        }
}

@Composable
fun TopTicketsScreenInternal(state: TopTicketsState, viewModel: TopTicketsViewModel) {
    // The refresh indicator follows only Loading.TOP, so a Loading.BOTTOM page load leaves it
    // hidden.
    PullRefresh(
        refreshing = state.loading == Loading.TOP,
        onRefresh = viewModel::onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // onNextPage is the end-reached callback, so further pages are requested only by scrolling
        // to the list end.
        LazyColumnPaginated(
            modifier = Modifier
                .fillMaxSize()
                .testTag(TestingTagsEnum.EvlaFenTopTab.text),
            contentPadding = PaddingValues(bottom = 64.dp),
            onEndReached = viewModel::onNextPage,
        ) {
            item(
                key = "TIME_FILTER",
                contentType = "TIME_FILTER",
            ) {
                TimeFilter(
                    state.timeFilter,
                    modifier = Modifier.padding(bottom = 16.dp)
                        .background(Theme.colors.background)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                )
            }

            items(
                state.items,
                key = { it.ticketState.id },
                contentType = { "UserTicketsItem" },
            ) {
                UserTicketsItem(it, modifier = Modifier.padding(horizontal = 16.dp))
                Spacer(Modifier.height(8.dp))
            }

            // Requires an empty list and no load of any kind. During a refresh of an empty list,
            // only the time filter is shown.
            if (state.items.isEmpty() && state.loading == null) {
                // If both emptyState and defaultEmptyState are null, this item keeps its key but
                // draws nothing.
                item(
                    key = "EMPTY_SCREEN",
                    contentType = "EMPTY_SCREEN",
                ) {
                    // The empty state is captured once when the item is first composed
                    remember { mutableStateOf(state.emptyState ?: state.defaultEmptyState) }.value?.let {
                        EmptyScreen(
                            modifier = Modifier.fillParentMaxSize(),
                            state = it
                        )
                    }
                }
            }

            // The footer spinner shows only for Loading.BOTTOM and sits after every ticket row.
            if (state.loading == Loading.BOTTOM) {
                item(
                    key = "LOADING",
                    contentType = "LOADING",
                    content = { CircularProgressIndicator() },
                )
            }
        }
    }
}
