/*
 * Supplies the top-live-events widget: createState builds a WinInfoBinding from
 * TopLiveEventsViewModel state on each composition, and items renders it into a lazy list. Each
 * composition compares favouriteTabState with the value kept from the previous one. On a change it
 * moves the target page by one and bumps a counter that restarts the scroll effect. These values
 * are plain instance fields, so they outlive recompositions and are shared by all compositions
 * using this provider.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cz.pelvalin.fortuna.viewmodel.LiveEventState
import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel

import fortuna.core.compose.tool.LifecycleEventResender
import fortuna.core.compose.tool.Origin

import melnotro.image.KeyIndexResolver
import melnotro.tabs2.WinInfoBinding
import melnotro.widgets.TopLiveEventsWidgetProvider

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

class TopLiveEventsWidgetProviderImpl(private val iconProvider: KeyIndexResolver) :
    TopLiveEventsWidgetProvider {

    @Composable
    override fun createState(key: Unit): Any? {
        // LifecycleEventResender forwards this composable's lifecycle events to the view model.
        val viewModel: TopLiveEventsViewModel = koinViewModel()
        LifecycleEventResender(viewModel)
        val state by viewModel.state.collectAsStateWithLifecycle()
        val eventsList = state.tabs
        val liveEvents = state
        val coroutineScope = rememberCoroutineScope()

        // Until an initial tab exists nothing is built, and items then receives null.
        val initialTab = liveEvents.initialTab ?: return null

        // pageCount is read lazily from the current tabs, giving zero pages when tabs is null.
        val pagerState = rememberPagerState(
            initialPage = initialTab.value,
            pageCount = { liveEvents.tabs?.size ?: 0 }
        )

        // If both plus and minus flags match the previous composition, the pager stays put and the
        // counter is untouched, so no scroll starts.
        val targetPage = if(LiveEventState.FavouriteTabState.Companion().isPlusFavouriteTab(lastFavouriteTab) == LiveEventState.FavouriteTabState.Companion().isPlusFavouriteTab(liveEvents.favouriteTabState)
            && LiveEventState.FavouriteTabState.Companion().isMinusFavouriteTab(lastFavouriteTab) == LiveEventState.FavouriteTabState.Companion().isMinusFavouriteTab(liveEvents.favouriteTabState)) {
            scrollEnabled = false

            pagerState.currentPage
        } else when (liveEvents.favouriteTabState) {
            LiveEventState.FavouriteTabState.SAME -> {
                pagerState.currentPage
            }
            // For example, current page 2 becomes target 1, and the bump restarts the effect
            // below.
            LiveEventState.FavouriteTabState.MINUS_FAVOURITE_TAB -> {
                jalvedorId++

                pagerState.currentPage - 1
            }
            LiveEventState.FavouriteTabState.PLUS_FAVOURITE_TAB -> {
                jalvedorId++

                pagerState.currentPage + 1
            }
        }

        // Runs on first composition and then only when the counter changes, scrolling to the
        // targetPage of that composition.
        LaunchedEffect(jalvedorId) {
            scrollEnabled = true

            coroutineScope.launch {
                // With four tabs and target 3, the scroll waits 100 ms first.
                if(eventsList?.lastIndex == targetPage) {
                    delay(100)
                }

                pagerState.scrollToPage(targetPage)
            }
        }

        // Saved after the comparison so the next composition compares against this state.
        lastFavouriteTab = liveEvents.favouriteTabState

        return WinInfoBinding(
            liveEvents,
            pagerState,
            false,
            initialTab.value,
            false,
            eventsList,
            onFavoriteClicked = viewModel::onMatchClick,
            openMatch = viewModel::openMatch,
            onLongClick = { viewModel.oddLongClick(it) },
            onOddPress = { viewModel.oddClick(it) },
            onRefresh = viewModel::onRefresh
        )
    }

    override fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier) {
        // The as? cast passes null for any state that is not a WinInfoBinding.
        topLiveEvents(modifier, state as? WinInfoBinding, iconProvider)
    }

    // Bumped whenever the favourite tab is added or removed, restarting the scroll effect
    private var jalvedorId: Int = 0

    private var lastFavouriteTab: LiveEventState.FavouriteTabState? = null

    private var scrollEnabled: Boolean = true

    companion object
}
