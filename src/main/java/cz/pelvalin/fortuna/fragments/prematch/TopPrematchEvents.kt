/*
 * Renders the top prematch events section from TopPrematchEventsViewModel state, which is
 * collected with lifecycle awareness. When the state is not visible, nothing is drawn. Otherwise
 * it shows a section header with the state's title, followed by a shimmer placeholder while the
 * tabs are still null, or by the tab content once they exist. The content's see-all action calls
 * the view model's openSportPage.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.viewmodel.PrematchEventState
import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel
import fortuna.core.live.ui.ShimmerLiveEvents
import fortuna.feature.home.ui.SectionHeader
import org.koin.androidx.compose.koinViewModel

@Suppress("FunctionName")
@Composable
fun TopPrematchEvents(modifier: Modifier) {
    val viewModel = koinViewModel<TopPrematchEventsViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // Returning early emits no layout at all, not even the header.
    if (!state.isVisible) return

    Column(modifier) {
        SectionHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            text = state.title
        )

        val tabs = state.tabs
        // A null tabs value means the content has not arrived yet, so the shimmer is shown in its
        // place.
        if (tabs == null) {
            ShimmerLiveEvents()
        } else {
            PrematchEventsContent(
                modifier = Modifier.fillMaxWidth(),
                tabs = tabs as List<PrematchEventState.Tab>,
                onSeeAll = viewModel::openSportPage,
            )
        }
    }
}
