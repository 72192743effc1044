/*
 * Shows the arena feature as a pager of tabs, with one tab per menu item in the view model's
 * state. Each menu item becomes a titled tab with its own screen. Each page the pager settles on
 * is passed to PageSelectionCollector, which tells the tab at that index in the state that it was
 * selected.
 */
package fortuna.feature.evlaFen.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.ui.OldTabScreen
import fortuna.feature.evlaFen.presentation.ArenaMenuItem
import fortuna.feature.evlaFen.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.ui.faq.FaqScreen
import fortuna.feature.evlaFen.ui.topBets.InspirationBetListScreen
import fortuna.feature.evlaFen.ui.topBets.SettledTopBetListScreen
import fortuna.feature.evlaFen.ui.topBettors.TopBettorsScreen
import fortuna.feature.evlaFen.ui.topTickets.TopBadBetsScreen
import fortuna.feature.evlaFen.ui.topTickets.TopTicketsScreen
import kotlinx.collections.immutable.ImmutableList as ItemList
import kotlinx.collections.immutable.toImmutableList as toFlatList
import melnotro.tabs.Tab
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun EvlaFenScreen(
    initialPage: Int,
    viewModel: EvlaFenViewModel,
) {
    val evlaFenModel by viewModel.state.collectAsStateWithLifecycle()

    // While the collected state is null, the function returns before building any tab or pager, so
    // nothing is shown.
    val st = evlaFenModel ?: return

    // The Tab list is rebuilt only when st.tabs changes, so recompositions with the same menu
    // items reuse the same tabs and content lambdas.
    val tabs by remember(st.tabs) {
        derivedStateOf { st.tabs.normalizeTabs() }
    }

    // The page count is read from st.tabs each time, so it follows the menu list; initialPage only
    // matters when the pager state is first created.
    val pagerState = rememberPagerState(initialPage = initialPage) { st.tabs.size }

    // Notifies the tab the pager has moved to.
    LaunchedEffect(st) {
        // Keyed on st, so a new state restarts collection and the current settled page is sent
        // again to the new state's tabs; pages only swiped past are never reported.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect(PageSelectionCollector(st))
    }

    EvlaFenScreenInternal(
        tabs = tabs,
        pagerState = pagerState,
    )
}

@Composable
private fun EvlaFenScreenInternal(
    tabs: ItemList<Tab>,
    pagerState: PagerState,
) {
    with(tabs) {
        OldTabScreen(
            pv = true,
            pagerState = pagerState,
        )
    }
}

/**
 * Order is kept, so page i shows menu item i; the collector relies on this when it looks up
 * state.tabs by page index.
 */
private fun List<ArenaMenuItem>.normalizeTabs(): ItemList<Tab> = map {
    when (it) {
        is ArenaMenuItem.FaqItem -> Tab(
            title = it.title,
            content = { FaqScreen() },
        )

        is ArenaMenuItem.InspirationItem -> Tab(
            title = it.title,
            content = { InspirationBetListScreen() },
        )

        is ArenaMenuItem.SettledItem -> Tab(
            title = it.title,
            content = { SettledTopBetListScreen() },
        )

        is ArenaMenuItem.TopBadBetsItem -> Tab(
            title = it.title,
            content = { TopBadBetsScreen() },
        )

        is ArenaMenuItem.TopBettorsItem -> Tab(
            title = it.title,
            content = { TopBettorsScreen() },
        )

        is ArenaMenuItem.TopTicketsItem -> Tab(
            title = it.title,
            content = { TopTicketsScreen() },
        )
    }
}.toFlatList()
