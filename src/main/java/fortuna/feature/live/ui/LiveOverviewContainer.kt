/*
 * Renders the live overview from the view model's state flow: a title, a scrollable row of sport
 * tabs, and a lazy list of the chosen tab's league headers and match cards. Only Overview entries
 * of state.tabs become tabs, and only LiveSportItem entries become rows. The selected index is
 * local Compose state. It resets whenever the view model's selectTab or the preselected sport id
 * changes, and it is clamped before use. The scroll request flow is collected for as long as the
 * composable stays in composition.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dialog.ResultCallback
import app.live2.LiveOverviewState
import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel
import fortuna.core.compose.tool.LifecycleEventResender
import fortuna.core.live.ui.LiveMatchCard
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.live.presentation.model.LiveSportItem
import kotlinx.coroutines.flow.Flow
import melnotro.theme.Theme

/**
 * The live overview of the new design: the title, one tab a sport (the favourites first when
 * there are any) and the selected sport's leagues with their match cards, following the overview's pushed
 * changes while shown. The tab the view model
 * selects (the pre-selected sport) is shown first; a scroll request brings the list back to its top.
 */
@Composable
internal fun liveOverviewContainer(
    scrollToTop: Flow<Unit>,
    preSelectedSportId: String?,
    title: String,
    viewModelProvider: LiveEventsOverviewViewModel,
    bottomPadding: ResultCallback<Any>,
) {
    LifecycleEventResender(viewModelProvider)
    val state by viewModelProvider.state.collectAsState()
    val tabs = state.tabs.orEmpty().filterIsInstance<LiveOverviewState.Overview>()
    // The keys reset the remembered index, so a new selectTab from the view model replaces a tab
    // the user tapped. A null or negative selectTab falls back to the first tab.
    var selected by remember(state.selectTab, preSelectedSportId) {
        mutableIntStateOf(state.selectTab?.takeIf { it >= 0 } ?: 0)
    }
    val listState = rememberLazyListState()
    // Keyed on the flow instance, so passing a new flow cancels the old collector. Each emission
    // animates to the first item, which is the empty-state text when that is shown.
    LaunchedEffect(scrollToTop) { scrollToTop.collect { listState.animateScrollToItem(0) } }

    Column(Modifier.fillMaxSize().background(Theme.fegColors.surfacePrimary)) {
        Text(title, Modifier.padding(16.dp), color = Theme.colors.textPrimary)
        if (tabs.isNotEmpty()) {
            // Clamping keeps tabs[index] in range when the tab list shrinks below the stored
            // index: with 3 tabs and selected 5, index is 2. Tapping a tab stores its raw
            // position.
            val index = selected.coerceIn(0, tabs.lastIndex)
            ScrollableTabRow(selectedTabIndex = index) {
                tabs.forEachIndexed { i, tab ->
                    Tab(selected = i == index, onClick = { selected = i }) {
                        // Shows each sport with its match count, e.g. "name (12)".
                        Text("${tab.name} (${tab.matchCount})", Modifier.padding(12.dp))
                    }
                }
            }
            val tab = tabs[index]
            LazyColumn(Modifier.fillMaxWidth(), state = listState) {
                // The empty texts come before the items, and the items are still rendered after
                // them.
                if (tab.isEmptyVisible) {
                    item { Text(tab.emptyLabel.orEmpty(), Modifier.padding(16.dp)) }
                    item { Text(tab.emptyMessage.orEmpty(), Modifier.padding(16.dp)) }
                }
                // Keys come from LiveSportItem.key, which prefixes "league-" or "match-", so a
                // league and a match with the same id do not collide. Lazy list keys must still be
                // unique within each kind.
                items(tab.items.orEmpty().filterIsInstance<LiveSportItem>(), key = { it.key }) { item ->
                    when (item) {
                        is LiveSportItem.League -> Text(
                            item.name,
                            Modifier.padding(16.dp).testTag(TestingTagsEnum.LiveOverviewLeagueName.text),
                            color = Theme.colors.textPrimary,
                        )
                        is LiveSportItem.Match -> LiveMatchCard(
                            Modifier.testTag(TestingTagsEnum.LiveOverviewLeagueMatches.text),
                            item.match,
                            item.onOddClick,
                            item.onFavoriteClick,
                            item.onMatchClick,
                            item.onOddLongClick,
                        )
                    }
                }
            }
        }
    }
}
