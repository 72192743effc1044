/*
 * Builds the home page's live events state: an optional favourites tab followed by one tab per
 * sport, each holding matches grouped by competition. onRefresh, also run at construction, reloads
 * through the base class and starts one collector. That collector combines the posted overview
 * model with the Jalvedor flow and writes each rebuilt state into mutableState, which is exposed
 * read-only as state. Odd clicks, match clicks and the "see all" links go to the odd click
 * delegate, the favourites logic or the navigation controller, each reading the latest posted
 * overview model.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.launch
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import app.dispatch.DispatcherProvider
import melnotro.jalvedor.favorites.AnalyticsTracker
import melnotro.jalvedor.favorites.FavoritesFlowProvider
import app.home.LiveGameTimeUpdater
import app.home.LiveOverviewChangeHandler
import app.home.LiveOverviewReducer
import app.home.MatchesStatsProvider
import app.home.OverviewInteractor
import app.home.PrematchMatchesInteractor
import app.home.UserFlagChecker
import app.home.UserProfileProvider
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringSupplier
import app.core.SupportCalculator
import home.domain.HomeNavigationController
import melnotro.odds2.OddBetParams
import melnotro.odds.LiveEventTreeListener
import melnotro.oddselection.OddSelectionPending
import melnotro.smartodds.SmartOddsFeature
import melnotro.image.KeyIndexResolver
import melnotro.lookup.TwoStringIntegerFunction
import app.icon.TeamIconImageSourceProvider
import melnotro.matchdetail2.JalvedorFlowSource
import melnotro.matchdetail2.OddsRefreshUseCase
import fortuna.core.config.data.Configuration
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddStateMapper
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import cz.pelvalin.fortuna.viewmodel.LiveEventMapper.groupMatchesByCompetition

/**
 * Most dependencies are only passed on to BaseOverviewViewModel; the ones kept as private
 * properties feed the tab mapping and the click handlers below.
 */
class TopLiveEventsViewModel(
    dispatchers: DispatcherProvider,
    loadOverview: PrematchMatchesInteractor,
    subscribeOverviewChanges: OverviewInteractor,
    loadComingStream: MatchesStatsProvider,
    saveFavoriteEvents: SaveFavoriteMatchIdsUseCase,
    receiveUserNotification: UserProfileProvider,
    changeSport: LiveOverviewReducer,
    changeEvent: LiveOverviewChangeHandler,
    changeFavoriteMatch: ChangeFavoriteMatchUseCase,
    configuration: Configuration,
    hockeyCountdown: LiveGameTimeUpdater,
    unsubscribeOverviewUpdates: OddsRefreshUseCase,
    private val string: LocalisationManager,
    private val navigation: HomeNavigationController,
    private val liveNavigation: AnalyticsTracker,
    private val getLiveLocale: StringSupplier,
    private val oddClickDelegate: LiveEventTreeListener,
    private val observeJalvedorChanges: JalvedorFlowSource,
    private val oddStateMapper: OddStateMapper,
    private val oddSelectionPending: OddSelectionPending,
    private val isUserLoggedIn: UserFlagChecker,
    private val teamIconProvider: TeamIconImageSourceProvider,
    observeFavoriteMatchIds: FavoritesFlowProvider,
    private val sportIconProvider: KeyIndexResolver,
    private val marketHelper: SupportCalculator,
    private val sportProgressProvider: TwoStringIntegerFunction,
    private val isSmartOddsEnabled: SmartOddsFeature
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

    // Starts with the localised title, tab index 0, tab state SAME and null tabs; the tabs stay
    // null until the combined flow emits for the first time.
    private val mutableState = MutableStateFlow(
        LiveEventState(
            string.get(StringKey.HOMEPAGE_LIVE_EVENTS_TITLE),
            LiveEventState.Index(0), LiveEventState.FavouriteTabState.SAME, null
        )
    )
    val state = mutableState as StateFlow<LiveEventState>

    // Always true; nothing in this class changes it.
    val ready: Boolean = true

    // Holds the single running collector, so that a later refresh can cancel it before starting a
    // new one.
    private var collectJob: Job? = null

    init {
        // Collection starts as soon as the view model exists, with no call from the screen needed.
        onRefresh()
    }

    fun onRefresh() {
        refresh()
        // Without this cancel, each refresh would add another collector writing to mutableState.
        collectJob?.cancel()
        // The mapping runs on the Default dispatcher, off the main thread; assigning a StateFlow
        // value from there is allowed.
        collectJob = viewModelScope.launch(Dispatchers.Default) {
            // Each posted overview model rebuilds the state, the same instance too (a liveevent change
            // edits it in place); combine emits nothing until both have produced a value.
            overviewLiveData.asFlow()
                .combine(observeJalvedorChanges.observeJalvedor()) { overviewModel: LiveOverviewModel, ticket ->
                    val languageCode = getLiveLocale() ?: ""
                    // This single flag decides both whether the favourites tab is built and which
                    // FavouriteTabState is reported.
                    val favorites =
                        overviewModel.favoritePage.eventsCount > 0
                    val actualState = mutableState.value
                    // Compares the tabs already shown with the new data. For example, tabs holding
                    // a Favorite tab plus an eventsCount of 0 give MINUS_FAVOURITE_TAB, and tabs
                    // without one plus an eventsCount of 3 give PLUS_FAVOURITE_TAB.
                    val mutatedState = when {
                        LiveEventState.Companion().containsFavoriteTab(mutableState.value.tabs) && !favorites -> LiveEventState.FavouriteTabState.MINUS_FAVOURITE_TAB
                        !LiveEventState.Companion().containsFavoriteTab(mutableState.value.tabs) && favorites -> LiveEventState.FavouriteTabState.PLUS_FAVOURITE_TAB
                        else -> LiveEventState.FavouriteTabState.SAME
                    }

                    // listOfNotNull drops the null left when there are no favourite events, so the
                    // Favorite tab, when present, always comes before the sport tabs.
                    val tabs = listOfNotNull(
                        if (favorites) {
                            LiveEventState.Tab.Favorite(
                                string.get(StringKey.LIVE_TAB_FAVORITE),
                                overviewModel.favoritePage.model.flatMap { page ->
                                    groupMatchesByCompetition(
                                        page.liveEvents,
                                        string,
                                        page.id,
                                        languageCode,
                                        ticket,
                                        oddSelectionPending,
                                        oddStateMapper,
                                        teamIconProvider,
                                        marketHelper,
                                        sportProgressProvider,
                                        isSmartOddsEnabled.isEnabled
                                    )
                                }.let {
                                    // Only the favourites tab is capped by configuration; the
                                    // sport tabs keep all their grouped matches.
                                    filterMatches(it, configuration.maxHomepageFavouriteMatches)
                                }.toImmutableList(),
                                LiveEventState.Tab.SeeAllText(
                                    string.get(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL).uppercase(),
                                    string.get(StringKey.LIVE_TAB_FAVORITE).uppercase(),
                                    string.get(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_EVENTS).uppercase()
                                ) {
                                    // The favourites link opens the fixed section "FAVORITE",
                                    // while each sport link opens its own page.type.
                                    navigation.openSection("FAVORITE")
                                },
                                overviewModel.favoritePage.eventsCount == 0,
                                string.get(StringKey.FAVOURITE_LIVE_PROMO),
                                LiveEventMapper.replaceStarTag(string.get(StringKey.FAVOURITE_LIVE_EMPTY))
                            )

                        } else null,
                    ) + synchronized(overviewModel) {
                        // The sports are read while holding the model's monitor, so any other code
                        // synchronizing on the same instance cannot run during the read.
                        overviewModel.sports.map { page ->
                            val id = page.type
                            val sportName = page.name.orEmpty()
                            // A sport with no name is looked up, and titled, by an empty string.
                            val index = sportIconProvider.lookupIndex(sportName)
                            LiveEventState.Tab.Sport(
                                page.name.orEmpty(),
                                groupMatchesByCompetition(
                                    page.liveEvents,
                                    string,
                                    id,
                                    languageCode,
                                    ticket,
                                    oddSelectionPending,
                                    oddStateMapper,
                                    teamIconProvider,
                                    marketHelper,
                                    sportProgressProvider,
                                    isSmartOddsEnabled.isEnabled
                                ).toImmutableList(),
                                LiveEventState.Tab.SeeAllText(
                                    string.get(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_ALL).uppercase(),
                                    page.name.orEmpty().uppercase(),
                                    string.get(StringKey.HOMEPAGE_LIVE_EVENTS_REDIRECT_EVENTS).uppercase()
                                ) {
                                    navigation.openSection(page.type)
                                },
                                page.type,
                                index,
                                true
                            )
                        }
                    }

                    // Title and initialTab are carried over from the state read at the start of
                    // this emission; only the tab change flag and the tabs are replaced.
                    actualState.copy(
                        actualState.title, actualState.initialTab, mutatedState,
                        tabs.toImmutableList()
                    )
                }.collectLatest { mutableState.value = it }
        }
    }

    // Keeps at most max matches; each league is cut to its first max matches.
    private fun filterMatches(
        list: List<LiveEventState.League>,
        max: Int?
    ): List<LiveEventState.League> = when {
        // A null or negative limit turns the cap off.
        max == null || max < 0 -> list
        else -> {
            // The first max matches across all leagues decide which leagues stay, and each kept
            // league keeps up to max of its own matches, with distinct dropping the repeated
            // copies of that league. With max 3 and leagues A (2 matches) and B (4 matches), the
            // pairs taken are A, A, B, so the result is A with 2 matches and B with 3. A max of 0
            // gives an empty list.
            list.asSequence().flatMap { league ->
                league.matches.map { match ->
                    match to league.copy(league.id, league.sportId, league.name, league.matches.take(max).toImmutableList())
                }
            }
                .take(max)
                .map { it.second }
                .distinct()
                .toList()
        }
    }

    // Toggles the favourite status of a match by id.
    private fun makeMatchFavorite(id: String) {
        // The id is first searched among the live events of every sport page.
        overviewLiveData.value?.sports?.map {
            it.liveEvents
        }?.flatten()?.find { event -> event.id == id }?.let {
            onFavouriteMatchChanged(it)
        } ?: let {
            // This branch runs when the lookup yields null, for instance when no sport event has
            // the id or no model has been posted. The favourites set held by the model is then
            // edited in place.
            overviewLiveData.value?.favorites?.let { set ->
                if (set.contains(id))
                    set.remove(id)
                else
                    set.add(id)
                // Saving and reloading run in that order inside one launched block; if no model
                // has been posted yet, nothing happens at all.
                launch {
                    saveFavoriteEvents(set.toList())
                    loadOverview()
                }
            }
        }
    }

    fun oddClick(odd: OddBetParams) {
        overviewLiveData.value?.let { model ->
            viewModelScope.launch {
                // Does nothing when no overview model has been posted. Toggling runs in
                // viewModelScope and tags the analytics with "home_page".
                oddClickDelegate.toggleOdd(odd, model, OddAnalytics("home_page"))
            }
        }
    }

    fun oddLongClick(odd: OddBetParams) {
        overviewLiveData.value?.let { model ->
            oddClickDelegate.openQuickBet(odd, model)
        }
    }

    fun onMatchClick(id: String) {
        // Only logged-in users can change favourites; for anyone else the click is passed to
        // navigation.retry().
        if (isUserLoggedIn.isEnabled)
            makeMatchFavorite(id)
        else navigation.retry()
    }

    fun openMatch(matchId: String, label: String?) {
        // Only reports the event to the tracker, with the match id and the optional label; nothing
        // else happens here.
        liveNavigation.trackEvent(matchId, label)
    }
}
