/*
 * Supplies the live overview list with a top events carousel. createState collects the state of a
 * Koin-provided TopEventListViewModel in a lifecycle-aware way. The items extension then adds a
 * single keyed item that draws the widget on an inverse-surface background, but only when the
 * state says events should be shown.
 */
package cz.pelvalin.fortuna.model.live.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.tool.LifecycleEventResender
import fortuna.core.compose.tool.Origin
import fortuna.feature.home.presentation.TopEventListViewModel
import fortuna.feature.home.ui.TopEventsWidget
import melnotro.widgets.LiveOverviewCarouselProvider
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

class LiveOverviewCarouselProviderImpl() : LiveOverviewCarouselProvider {
    @Composable
    override fun createState(key: Unit): TopEventListViewModel.State {
        return koinViewModel<TopEventListViewModel>().state.collectAsStateWithLifecycle().value
    }

    override fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier) {
        // The state arrives untyped, and anything other than the view model's state adds no item
        // at all.
        if (state !is TopEventListViewModel.State) return

        // A fixed key and content type keep the carousel identified across recompositions of the
        // list.
        item("LIVE_CAROUSEL", "LIVE_CAROUSEL") {
            Box(
                modifier = Modifier.background(Theme.fegColors.surfaceInverse)
            ) {
                state as TopEventListViewModel.State

                if (state.showEvents) {
                    // Obtains the view model here so it can be handed to LifecycleEventResender
                    // alongside the widget.
                    val vm = koinViewModel<TopEventListViewModel>()
                    TopEventsWidget(state.liveText, state.promoted)
                    LifecycleEventResender(vm)
                }
            }
        }
    }
}
