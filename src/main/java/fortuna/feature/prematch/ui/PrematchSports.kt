/*
 * Shows prematch sports as sections of cards below a row of filters, backed by a view model that
 * Koin builds with the optional filterId. The view model's filter, sport, selected-filter and
 * loading streams become Compose state, and user actions (refresh, filter selection, pin and item
 * clicks) go back to the view model. Pin clicks receive an activity-result launcher, and any
 * non-cancelled result makes the view model retry the pending pin. An outside scroll flow resets
 * the list to the top, and every resume triggers a refresh.
 */
package fortuna.feature.prematch.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import fortuna.core.compose.ui.PullRefresh
import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import melnotro.theme.Theme
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PrematchSports(
    scrollEvent: Flow<Unit>,
    filterId: String? = null,
) {
    // filterId reaches the view model only as a Koin construction parameter and may be null.
    val viewModel: PrematchSportsViewModel = koinViewModel(
        parameters = {
            parametersOf(
                filterId,
            )
        },
    )

    // The two list streams start as empty lists until they emit. The selected-filter and loading
    // streams are read without an initial value, so they must already hold one.
    val filters by viewModel.filters.collectAsState(initial = emptyList())
    val sports by viewModel.sports.collectAsState(initial = emptyList())
    val selectedFilter by viewModel.selectedFilter.collectAsState()
    val isRefreshing by viewModel.loading.collectAsState()
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) {
            viewModel.retryPendingPin()
        }
    }
    val listState = rememberLazyListState()
    // Scroll back to the top whenever a scroll event is emitted.
    LaunchedEffect(Unit) {
        // The collection is keyed on Unit, so it starts once and runs for as long as this
        // composable stays composed.
        scrollEvent.collect {
            listState.scrollToItem(0)
        }
    }
    PullRefresh(
        refreshing = isRefreshing,
        onRefresh = viewModel::refresh,
    ) {
        Column {
            PrematchFilters(
                filters = filters,
                selectedFilter = selectedFilter,
                onClick = viewModel::selectFilter,
                backgroundColor = Theme.colors.filterEdge,
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.background),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 42.dp),
            ) {
                // For example, a section with three sports marks index 0 as first and index 2 as
                // last, while a one-sport section marks its single card as both.
                items(sports) {
                    PrematchSectionHeader(title = it.id)
                    it.sports.forEachIndexed { index, sport ->
                        PrematchSportCard(
                            sport = sport,
                            isFirst = index == 0,
                            isLast = index == it.sports.size - 1,
                            onPinClick = { currentId ->
                                viewModel.onPinClick(currentId, sport.isFavourite, launcher)
                            },
                            onItemClick = {
                                viewModel.onSportClick(sport.id, sport.name, sport.icon)
                            },
                        )
                    }
                }
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Refresh the data every time the screen is resumed.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refresh()
            }
        }
        // A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so a
        // refresh also runs when the screen is first composed.
        lifecycle.addObserver(observer)
        onDispose {
            // The observer is removed when the lifecycle changes or the composable leaves. Without
            // this, old observers would keep triggering refreshes.
            lifecycle.removeObserver(observer)
        }
    }
}
