/*
 * Renders a user's tickets as a paginated list that can be pulled to refresh, driven by a profile
 * view model. The entry point collects the view model's state and passes it, with the refresh and
 * load-next handlers, to a composable that takes plain values. The state's loading value decides
 * the indicator. TOP drives the pull-refresh spinner, BOTTOM adds a footer spinner after the
 * tickets, and null with no tickets shows the empty screen. Reaching the end of the list calls the
 * load-next handler.
 */
package fortuna.feature.evlaFen.ui.profile.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.compose.ui.PullRefresh
import fortuna.feature.evlaFen.presentation.BaseUserProfileViewModel
import fortuna.feature.evlaFen.presentation.Loading
import fortuna.feature.evlaFen.ui.common.EmptyScreen
import fortuna.feature.evlaFen.ui.common.UserTicketsItem as userTicketsItem
import melnotro.state.UserProfileUiState as UserProfileState
import melnotro.theme.Theme

@Composable
fun EvlaFenUserJalvedorScreen(
    viewModel: BaseUserProfileViewModel,
    lazyListState: LazyListState,
) {
    // collectAsState reads the observed state, so each new value recomposes the list, and the view
    // model methods are passed in as references.
    EvlaFenUserProfileJalvedorScreenInternal(
        state = viewModel.state.collectAsState().value,
        lazyListState = lazyListState,
        onRefresh = viewModel::onRefresh,
        onLoadNext = viewModel::onLoadNext,
    )
}

@Suppress("LongMethod")
@Composable
fun EvlaFenUserProfileJalvedorScreenInternal(
    state: UserProfileState,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onLoadNext: () -> Unit,
) {
    // Fills the parent; the inner content declares its own modifier with a background, which
    // shadows this one.
    val modifier = Modifier.fillMaxSize()
    // Only a top load counts as refreshing. A bottom load leaves the pull indicator idle and shows
    // the footer spinner instead.
    val refreshing = state.loading == Loading.TOP

    PullRefresh(
        refreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        content = {
            val modifier = Modifier.fillMaxSize().background(Theme.colors.background)
            val contentPadding = PaddingValues(
                top = 12.dp,
                bottom = 64.dp,
            )
            val verticalArrangement = Arrangement.spacedBy(8.dp)
            LazyColumnPaginated(
                modifier = modifier,
                lazyListState = lazyListState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                onEndReached = onLoadNext,
                content = {
                    val tickets = state.tickets
                    items(tickets) { ticket ->
                        userTicketsItem(
                            state = ticket,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }

                    // The empty screen is shown only when there are no tickets and nothing is loading.
                    if (state.tickets.isEmpty() && state.loading == null) {
                        // The item is added whenever the condition holds, and if emptyScreenState
                        // is null it draws nothing.
                        item {
                            state.emptyScreenState?.let {
                                EmptyScreen(
                                    modifier = Modifier.fillMaxHeight(),
                                    state = it,
                                )
                            }
                        }
                    }
                    if (state.loading == Loading.BOTTOM) {
                        // With tickets [a, b] and loading BOTTOM, the list holds a, then b, then
                        // this spinner, spaced 8 dp apart.
                        item(content = ComposableSingletonsEvlaFenUserJalvedorScreenKt.progressContent)
                    }
                },
            )
        },
    )
}
