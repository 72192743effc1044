/*
 * Builds the live-events overview screen state by combining the inherited overview model, ticket
 * changes and live filter states into one `StateFlow`. `onRefresh` starts a single collector whose
 * combine step calls `createOverviewItems`. That method produces an optional favorites section
 * followed by one section per sport page, each flattened into league headers and match rows by
 * `createFlatItems`. Match rows carry callbacks back into this class for odd clicks, long clicks,
 * favorite toggles and match taps. `hasFavorites` is shared between item building and tab
 * selection, so it must be set before the tab index is computed.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.launch
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.OddAnalytics
import melnotro.odds2.OddBetParams
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.feature.live.presentation.LiveFiltersMapper
import app.live2.LiveOverviewState
import fortuna.feature.live.presentation.model.LiveSportItem
import app.dispatch.DispatcherProvider
import melnotro.league.LeaguesUpdater
import melnotro.league.SportStatesProvider
import melnotro.livefilters.CompetitionName
import melnotro.livefilters.SportState
import melnotro.livefilters.isEmpty
import melnotro.jalvedor.favorites.AnalyticsTracker
import melnotro.jalvedor.favorites.FavoritesFlowProvider
import app.home.EventMatchFilter
import app.home.LiveGameTimeUpdater
import app.home.LiveMatchesInteractor
import app.home.LiveOverviewChangeHandler
import app.home.LiveOverviewReducer
import app.home.LiveOverviewSource
import app.home.MatchesStatsProvider
import app.home.UserFlagChecker
import app.home.UserProfileProvider
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringSupplier
import app.core.SupportCalculator
import home.domain.HomeNavigationController
import melnotro.odds.LiveEventTreeListener
import melnotro.oddselection.OddSelectionPending
import melnotro.smartodds.SmartOddsFeature
import melnotro.image.KeyIndexResolver
import melnotro.lookup.TwoStringIntegerFunction
import melnotro.matchdetail2.JalvedorFlowSource
import melnotro.matchdetail2.MatchRefreshUseCase
import app.icon.TeamIconImageSourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * `sportType` is public and mutable, but it is read only when the selected tab is first computed,
 * so changing it later does not move the selected tab.
 */
internal class LiveEventsOverviewViewModel(
    dispatchers: DispatcherProvider,
    loadOverview: LiveMatchesInteractor,
    subscribeOverviewChanges: LiveOverviewSource,
    loadComingStream: MatchesStatsProvider,
    saveFavoriteEvents: SaveFavoriteMatchIdsUseCase,
    receiveUserNotification: UserProfileProvider,
    changeSport: LiveOverviewReducer,
    changeEvent: LiveOverviewChangeHandler,
    changeFavoriteMatch: ChangeFavoriteMatchUseCase,
    configuration: Configuration,
    hockeyCountdown: LiveGameTimeUpdater,
    unsubscribeOverviewUpdates: MatchRefreshUseCase,
    private val string: LocalisationManager,
    private val navigation: HomeNavigationController,
    private val getLiveLocale: StringSupplier,
    private val oddClickDelegate: LiveEventTreeListener,
    private val observeJalvedorChanges: JalvedorFlowSource,
    private val oddStateMapper: OddStateMapper,
    private val oddSelectionPending: OddSelectionPending,
    private val isUserLoggedIn: UserFlagChecker,
    private val teamIconProvider: TeamIconImageSourceProvider,
    private val liveNavigation: AnalyticsTracker,
    private val observeFavoriteMatchIds: FavoritesFlowProvider,
    private val sportIconProvider: KeyIndexResolver,
    private val marketHelper: SupportCalculator,
    private val sportProgressProvider: TwoStringIntegerFunction,
    private val isSmartOddsEnabled: SmartOddsFeature,
    private val observeLiveFilters: SportStatesProvider,
    private val updateLiveFilters: LeaguesUpdater,
    private val matchesFilter: EventMatchFilter,
    private val mapFilters: LiveFiltersMapper,
    var sportType: String?
) : BaseOverviewViewModel(
    dispatchers,
    subscribeOverviewChanges,
    loadComingStream,
    receiveUserNotification,
    saveFavoriteEvents,
    loadOverview,
    changeSport,
    changeEvent,
    changeFavoriteMatch,
    hockeyCountdown,
    configuration,
    unsubscribeOverviewUpdates,
    observeFavoriteMatchIds
) {

    // Starts with localized texts, no selected tab and no overview items (both null), and
    // `onRefresh` as the refresh callback; later emissions copy these texts through unchanged.
    private val _state: MutableStateFlow<LiveOverviewState> =
        MutableStateFlow(
            LiveOverviewState(
                string.get(StringKey.HOMEPAGE_LIVE_EVENTS_TITLE),
                null,
                null,
                string.get(StringKey.LIVE_DISCLAIMER_TEXT),
                string.get(StringKey.LIVE_SHOW_INFO_BETS),
                ::onRefresh,
            )
        )

    val state: StateFlow<LiveOverviewState> = _state

    // The current combine collector. It is replaced on every `onRefresh`.
    private var refreshJob: Job? = null
    // Becomes true after the first emission and is never reset here, so the tab is chosen only
    // once per ViewModel; later emissions keep the existing `selectTab`.
    private var refreshing = false

    // Monitor for `createOverviewItems`, guarding the reset and recomputation of `hasFavorites`.
    private val lock = Any()
    // True when the last built overview had a non-empty favorites section, which occupies tab
    // index 0.
    private var hasFavorites = false

    companion object {}

    // Starts collection as soon as the ViewModel is constructed, so the UI never waits for an
    // explicit refresh.
    init {
        onRefresh()
    }

    // Calls the inherited `refresh` and then restarts the collector that maps data into `_state`.
    fun onRefresh() {
        refresh()

        // Cancelling the previous job keeps one collector writing `_state`. Without it, repeated
        // refreshes would stack collectors that race to overwrite the state.
        refreshJob?.cancel()
        refreshJob = launch {
            // Emits only after all three sources have produced a value, with `filterNotNull`
            // holding back until an overview model exists. After that, a change in any source
            // rebuilds the whole item list.
            combine(
                overviewLiveData.asFlow().filterNotNull(),
                observeJalvedorChanges.observeJalvedor(),
                observeLiveFilters.sportStates
            ) { liveOverviewModel, ticket, filterStates ->
                val currentState = _state.value
                // Must run before the tab index below, because it sets `hasFavorites`, which the
                // index adjustment reads.
                val items = createOverviewItems(liveOverviewModel, ticket, filterStates)

                // Keeps title, texts and callback, and replaces only the selected tab and the
                // items.
                currentState.copy(
                    currentState.title,
                    if (refreshing) _state.value.selectTab
                    else {
                        refreshing = true
                        // The favorites tab, when present, is first, so "FAVORITE" maps straight
                        // to index 0.
                        if (sportType != "FAVORITE") {
                            // Looks up the sport tab by type. If the type is absent,
                            // `indexOfFirst` gives -1.
                            synchronized(liveOverviewModel) {
                                var index =
                                    liveOverviewModel.sports.indexOfFirst { it.type == sportType }
                                // Shifts past the favorites tab. For sports [football, hockey]
                                // with `sportType` "hockey", index 1 becomes 2. An unmatched type
                                // (-1) becomes 0, which selects favorites.
                                if (hasFavorites) {
                                    index++
                                }
                                index
                            }
                        } else 0
                    },
                    items.toImmutableList(),
                    currentState.claimerText,
                    currentState.disclaimerTitle,
                    currentState.onRefresh,
                )
            }
                .flowOn(Dispatchers.Default)
                .collectLatest { _state.value = it }
        }
    }

    // Returns the sections in tab order: favorites first when it has leagues, then one `Sport`
    // section per sport page in model order. As a side effect, it pushes each sport's competition
    // names to `updateLiveFilters`.
    private fun createOverviewItems(
        liveOverviewModel: LiveOverviewModel,
        ticket: TicketData,
        sportStates: Map<String, SportState>
    ): List<LiveOverviewState.Overview> {
        val result = mutableListOf<LiveOverviewState.Overview>()

        // A missing locale falls back to an empty code, which is passed to the name lookups and
        // the mapper.
        val localisationCode = getLiveLocale() ?: ""
        synchronized(lock) {
            // Reset on every build, so a favorites section that became empty stops offsetting the
            // tab index.
            hasFavorites = false
            val favoritePage = liveOverviewModel.favoritePage

            val flatListFavorite = mutableListOf<LiveEventState.League>()
            favoritePage.model.forEach { page ->
                val items = LiveEventMapper.groupMatchesByCompetition(
                    page.liveEvents,
                    string,
                    page.id,
                    localisationCode,
                    ticket,
                    oddSelectionPending,
                    oddStateMapper,
                    teamIconProvider,
                    marketHelper,
                    sportProgressProvider,
                    isSmartOddsEnabled.isEnabled
                )
                flatListFavorite.addAll(items)
            }

            // The favorites section is added only when at least one league was produced; otherwise
            // no favorites tab exists.
            if (flatListFavorite.isNotEmpty()) {
                hasFavorites = true
                val name = string.get(StringKey.LIVE_TAB_FAVORITE)
                val matchCount = flatListFavorite.sumOf { it.matches.size }
                // Driven by the page's own `eventsCount`, not by the grouped match count computed
                // above.
                val isEmptyVisible = favoritePage.eventsCount == 0
                val emptyLabel = string.get(StringKey.FAVOURITE_LIVE_PROMO)
                val emptyMessage =
                    LiveEventMapper.replaceStarTag(string.get(StringKey.FAVOURITE_LIVE_EMPTY))

                val items = createFlatItems(flatListFavorite)
                result.add(
                    LiveOverviewState.Overview.Favorite(
                        name,
                        null,
                        matchCount,
                        isEmptyVisible,
                        emptyLabel,
                        emptyMessage,
                        items
                    )
                )
            }

            // Iterates a `CopyOnWriteArrayList` copy taken here, so later changes to the model's
            // list do not affect this pass.
            CopyOnWriteArrayList(liveOverviewModel.sportPagesCopy).forEach { page ->
                // Collect competitions for all live events and remember events that pass filter
                val competitionNames = mutableListOf<CompetitionName>()
                // Only events passing the sport's filter state are grouped and shown. Competition
                // names, by contrast, are collected from every event, so filter options include
                // leagues that are currently filtered out.
                val filteredLiveEvents = mutableListOf<LiveEventTreeItem>()
                CopyOnWriteArrayList(page.liveEvents).forEach { event ->
                    val name = event.getCompetitionName(localisationCode).orEmpty()
                    // One entry per event, so a competition appears once for each of its matches.
                    competitionNames.add(CompetitionName(name))

                    if (matchesFilter.isEventIncluded(event, sportStates[page.type], localisationCode)) {
                        filteredLiveEvents.add(event)
                    }
                }
                // Publishes all competition names for this sport type to the leagues updater
                // before the filters are built.
                updateLiveFilters.putLeagues(page.type, competitionNames.toList().toImmutableList())
                val groupedFilteredLiveEvents =
                    filteredLiveEvents.toList().let { filteredLiveEvents ->
                        LiveEventMapper.groupMatchesByCompetition(
                            filteredLiveEvents,
                            string,
                            page.type,
                            localisationCode,
                            ticket,
                            oddSelectionPending,
                            oddStateMapper,
                            teamIconProvider,
                            marketHelper,
                            sportProgressProvider,
                            isSmartOddsEnabled.isEnabled
                        )
                    }
                // Filter UI for the section, built from this sport's state and the same unfiltered
                // competition list.
                val filters = mapFilters.buildFilters(
                    page.type,
                    sportStates[page.type],
                    competitionNames.toList().toImmutableList()
                )
                // Both the displayed sport label and the icon lookup key come from the page name;
                // a null name becomes empty.
                val sportResource = page.name.orEmpty()
                val squadIconCode = page.name.orEmpty()
                val items = createFlatItems(groupedFilteredLiveEvents)
                // Flags the no-results case only when nothing survived filtering and the sport's
                // filter state counts as empty by the `isEmpty` extension.
                val filteredMatches =
                    groupedFilteredLiveEvents.isEmpty() && sportStates[page.type].isEmpty()
                result.add(
                    LiveOverviewState.Overview.Sport(
                        sportResource,
                        null,
                        groupedFilteredLiveEvents.fold(0) { acc, value -> acc + value.matches.size },
                        filteredMatches,
                        string.get(StringKey.LIVE_FILTER_NO_RESULTS_LABEL),
                        string.get(StringKey.LIVE_FILTER_NO_RESULTS_MESSAGE),
                        page.type,
                        sportIconProvider.lookupIndex(squadIconCode),
                        false,
                        filters,
                        items
                    )
                )
            }
        }
        return result
    }

    // Flattens groups into a header-then-rows list. Groups with no matches are skipped entirely,
    // so they produce no orphan header.
    private fun createFlatItems(groupedMatches: List<LiveEventState.League>): ImmutableList<LiveSportItem> {
        val elements = mutableListOf<LiveSportItem>()

        groupedMatches.forEach {
            if (it.matches.isNotEmpty()) {
                elements.add(LiveSportItem.League(it.id, it.sportId, it.name))
                it.matches.forEach {
                    elements.add(
                        LiveSportItem.Match(
                            it.matchId,
                            false,
                            it,
                            onFavoriteClick = ::onFavoriteClicked,
                            onOddClick = ::oddClick,
                            onOddLongClick = ::oddLongClick,
                            onMatchClick = ::onMatch
                        )
                    )
                }
                // The cast holds because the element just added is a match of this non-empty
                // group. For a league with two matches the result is [League, Match1, Match2], and
                // Match2 is re-created with `isLast = true`.
                val lastElement = elements
                    .last() as LiveSportItem.Match
                elements[elements.lastIndex] = lastElement.copy(isLast = true)
            }
        }

        return elements.toImmutableList()
    }

    // Does nothing until an overview model is loaded. Otherwise it toggles the odd in a
    // `viewModelScope` coroutine, tagging analytics with "live_page".
    fun oddClick(odd: OddBetParams) {
        overviewLiveData.value?.let { model ->
            viewModelScope.launch {
                oddClickDelegate.toggleOdd(
                    odd,
                    model,
                    OddAnalytics(
                        from = "live_page"
                    )
                )
            }
        }
    }

    // Opens quick bet directly without a coroutine, and only when an overview model is loaded.
    fun oddLongClick(odd: OddBetParams) {
        overviewLiveData.value?.let { model ->
            oddClickDelegate.openQuickBet(odd, model)
        }
    }

    // Forwards the tapped match id and optional league name to `liveNavigation.trackEvent`.
    private fun onMatch(matchid: String, leagueName: String?) {
        liveNavigation.trackEvent(matchid, leagueName)
    }

    // Logged-in users toggle the favorite state of the match.
    private fun onFavoriteClicked(matchId: String) {
        if (isUserLoggedIn.isEnabled) {
            overviewLiveData.value?.let { model ->
                model.sports?.let {
                    // Searches the live events of all sports for the id. If no event matches, or
                    // `sports` is null, nothing happens.
                    it.flatMap {
                        it.liveEvents
                    }
                        .find {
                            it.id == matchId
                        }?.let { selectedMatch ->
                            onFavouriteMatchChanged(selectedMatch)
                        }
                }
            }
        } else {
            // Users who are not logged in get `navigation.retry()` instead of a favorite change.
            navigation.retry()
        }
    }
}
