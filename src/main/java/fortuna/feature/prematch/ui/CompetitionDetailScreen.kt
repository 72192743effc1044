/*
 * Shows a competition's matches. CompetitionDetailScreen gets a CompetitionDetailViewModel from
 * Koin for the ids and the preselected filter, and builds the two error states from localised
 * strings and drawables. The bridge draws the toolbar, the tab row and the selected tab. The
 * details tab becomes a pull-to-refresh list of filter chips, league info and match cards, while
 * TabProvider draws the statistics tabs. Chips and refresh call the callbacks the view model put
 * into the state, so the screen itself holds only the selected tab index.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.ui.Error
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.localisation.domain.StringKey
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.core.prematch.ui.PrematchMatchCard
import fortuna.core.toolbar.ui.LightFortunaToolbar
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.presentation.CompetitionDetailViewModel
import melnotro.competition.CompetitionDetailState
import melnotro.competition.CompetitionFilter
import melnotro.competition.ErrorState
import melnotro.competitiondetail.TabProvider
import melnotro.filter.FilterId
import melnotro.localisation.LocalisationManager
import melnotro.resources.Drawables
import melnotro.theme.Theme
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The matches of a competition (new design), with the view model for its ids and the filter chosen
 * before it opened.
 */
@Composable
fun CompetitionDetailScreen(
    preselectedFilterId: FilterId?,
    prematchIds: PrematchIds,
) {
    // The ids come before the filter, which is the order in which the module's definition
    // destructures its parameters.
    val viewModel: CompetitionDetailViewModel = koinViewModel { parametersOf(prematchIds, preselectedFilterId) }
    // Collected without a lifecycle owner, unlike the menu and the notification hub, so updates
    // are taken for as long as the screen is in composition.
    val state by viewModel.state.collectAsState()
    val strings = get<LocalisationManager>()
    CompetitionDetailScreenInternalBridge(
        state = state,
        noCompetitionSelected = ErrorState(
            painterResource(Drawables.errorImage),
            strings.get(StringKey.PREMATCH_ERROR_TITLE),
            strings.get(StringKey.PREMATCH_ERROR_SUBTITLE),
        ),
        noMatchResult = ErrorState(
            painterResource(Drawables.emptyState),
            strings.get(StringKey.PREMATCH_EMPTY_TITLE),
            strings.get(StringKey.PREMATCH_EMPTY_SUBTITLE),
        ),
    )
}

/**
 * Toolbar with the competition's name, one tab a list item (the row only when there is more than one),
 * and the content of the selected tab. A tab that failed to load shows noCompetitionSelected; a tab
 * without matches shows noMatchResult.
 */
@Composable
fun CompetitionDetailScreenInternalBridge(
    state: CompetitionDetailState,
    noCompetitionSelected: ErrorState,
    noMatchResult: ErrorState,
) {
    // The view model fills this list with PrematchListItem values only, so the cast holds for the
    // state it publishes.
    @Suppress("UNCHECKED_CAST")
    val tabs = state.tabs as List<PrematchListItem>
    // The index is remembered without a key. It survives state updates but starts again at 0 when
    // the screen re-enters composition.
    var selectedTab by remember { mutableIntStateOf(0) }
    Scaffold(
        topBar = {
            LightFortunaToolbar(
                primaryContent = {
                    BackArrow()
                    Title(text = state.screenTitle)
                },
                screenName = ScreenName.COMPETITION_DETAIL,
            )
        },
        backgroundColor = Theme.fegColors.background,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // With only the details tab, no tab row is drawn.
            if (tabs.size > 1) {
                // The index is capped at the last tab because a statistics tab can disappear after
                // a reload while selectedTab still points past the end.
                TabRow(
                    selectedTabIndex = selectedTab.coerceAtMost(tabs.size - 1),
                    backgroundColor = Theme.fegColors.surfacePrimary,
                    contentColor = Theme.fegColors.textPrimary,
                ) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(selected = index == selectedTab, onClick = { selectedTab = index }) {
                            Text(text = tab.title, modifier = Modifier.padding(12.dp), color = Theme.fegColors.textPrimary)
                        }
                    }
                }
            }
            // An index past the end falls back to the first tab. An empty list gives null, which
            // reaches the else branch and draws nothing.
            when (val tab = tabs.getOrNull(selectedTab) ?: tabs.firstOrNull()) {
                is PrematchListItem.DetailsTab -> MatchesTab(tab, noCompetitionSelected, noMatchResult)
                // the statistics tabs are the statistics fragments (TabProvider, uiModule)
                is PrematchListItem.StatisticsTab -> get<TabProvider>().Statistics(tab)
                is PrematchListItem.StatisticsLinkTab -> get<TabProvider>().UfcStatistics(tab)
                else -> Unit
            }
        }
    }
}

@Composable
private fun MatchesTab(
    tab: PrematchListItem.DetailsTab,
    noCompetitionSelected: ErrorState,
    noMatchResult: ErrorState,
) {
    // The view model's toPrematchMatch produces these items, so the cast holds for its state.
    @Suppress("UNCHECKED_CAST")
    val matches = tab.matches as List<PrematchMatch>
    // The indicator spins during every load, including one started by a filter or market chip. A
    // swipe calls the view model's refresh.
    PullRefresh(refreshing = tab.isLoading, onRefresh = { tab.onRefresh.invoke() }) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(Theme.fegColors.listBackground),
            contentPadding = PaddingValues(bottom = 42.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // The time filter row is empty until the observed filters arrive, and Filters then
            // draws nothing.
            @Suppress("UNCHECKED_CAST")
            item { Filters(tab.timeFilters as List<CompetitionFilter>) }
            // Market options come from the loaded competition, so this row is empty while a load
            // runs.
            @Suppress("UNCHECKED_CAST")
            item { Filters(tab.marketFilters as List<CompetitionFilter>) }
            tab.leagueInfo?.let { info ->
                item {
                    Text(
                        text = info.text,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Theme.fegColors.textSecondary,
                        fontSize = 12.sp,
                    )
                }
            }
            when {
                // An error takes precedence over the empty-list check.
                tab.isError -> item { ErrorItem(noCompetitionSelected) }
                // An empty list counts as no result only once loading has ended. During a load,
                // the items branch below receives the empty list and adds no rows.
                matches.isEmpty() && !tab.isLoading -> item { ErrorItem(noMatchResult) }
                else -> items(matches, key = { it.id }) { match ->
                    PrematchMatchCard(modifier = Modifier.fillMaxWidth(), match = match)
                }
            }
        }
    }
}

@Composable
private fun Filters(filters: List<CompetitionFilter>) {
    // An empty list leaves no row, background or padding.
    if (filters.isEmpty()) return
    // The chips scroll sideways when they are wider than the screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.fegColors.filtersBackground)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip's selected flag and click handler come from the view model, so a chip changes
        // its look only after the new state is published.
        filters.forEach { filter ->
            Text(
                text = filter.name,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (filter.selected) Theme.fegColors.selectedChip else Theme.fegColors.unselectedChip)
                    .clickable { filter.onClick.invoke() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (filter.selected) Theme.fegColors.textInverse else Theme.fegColors.textPrimary,
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
private fun ErrorItem(error: ErrorState) {
    // The 48 dp top padding separates the error from the filter rows above it.
    Error(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        iconPainter = error.iconPainter,
        titleText = error.titleText,
        subtitleText = error.subtitleText,
    )
}
