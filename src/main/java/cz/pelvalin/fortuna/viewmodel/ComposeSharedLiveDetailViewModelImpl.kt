/*
 * Drives a live match detail screen through two StateFlows, a header LiveDetailState and an
 * overview LiveDetailOverviewState, plus a one-slot replaying flow for one-off UI events. setMatch
 * fills the header from a LiveMatch and then loads the match through the base class. onRefresh
 * combines the base class's detail LiveData with jalvedor changes and maps each pair into the
 * overview state. Assigning detailViewModel restarts collectors that copy notification flags,
 * prematch access, countdown and score into both states, while odd taps and the favourite and
 * notification toggles change the jalvedor repository, the header state and analytics.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.Consumable
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.usecases.livedetail.CreateMatchDetailStatisticsUseCase
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.Market
import fortuna.core.ticket.data.TicketItem
import fortuna.feature.live.presentation.LiveDetailOverviewStateMapper
import fortuna.feature.live.presentation.model.LiveDetailOverviewState
import melnotro.jalvedor.favorites.AnalyticsTracker
import melnotro.jalvedor.favorites.IsFavoriteUseCase
import melnotro.jalvedor.favorites.ToggleFavoriteUseCase
import app.core.SportKeyMapper
import app.core.SupportCalculator
import melnotro.livedetail.ComposeSharedLiveDetailViewModel
import app.live2.HeaderState
import app.live2.LiveDetailEvent
import app.live2.LiveDetailState
import app.viewmodel.LiveMatchData
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringRepository
import melnotro.matchdetail2.JalvedorFlowSource
import melnotro.matchdetail2.LiveEventParamsBuilder
import melnotro.matchdetail2.LiveEventSource
import melnotro.matchdetail2.LiveEventSource2
import melnotro.matchdetail2.MarketsSupportingOddsFilter
import melnotro.matchdetail2.MarketsUpdater
import melnotro.matchdetail2.MarketsUpdater2
import melnotro.matchdetail2.MatchDetailTabsBuilder
import melnotro.matchdetail2.MinuteFormatter
import melnotro.matchdetail2.OddsRemover
import melnotro.matchdetail2.RefreshUseCase
import melnotro.matchdetail2.ScoreFormatter
import melnotro.matchdetail2.TicketCodeGenerator
import melnotro.odds2.OddBetParams
import app.sport.theme.SportBackgrounds
import app.sport.theme.SportResourceLookup
import app.home.UserFlagChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are only forwarded to SharedLiveDetailViewModel; the private
 * vals are used by the Compose-facing members below.
 */
class ComposeSharedLiveDetailViewModelImpl(
    configuration: Configuration,
    loadMatchCase: LiveEventSource,
    subscribeDetailChanges: LiveEventSource2,
    unsubscribeLiveDetailUpdates: RefreshUseCase,
    updateLiveDetail: MarketsUpdater2,
    removeLiveDetail: OddsRemover,
    createEventInfo: LiveEventParamsBuilder,
    updateLiveDetailFilter: MarketsUpdater,
    translations: StringRepository,
    jalvedorChanges: JalvedorFlowSource,
    createMatchDetailStatistics: CreateMatchDetailStatisticsUseCase,
    marketsSupportingOddsHelper: SupportCalculator,
    private val getLiveDetailPages: MatchDetailTabsBuilder,
    private val string: LocalisationManager,
    private val getSportBackgroundColor: SportBackgrounds,
    private val getSportBackgroundUrl: SportResourceLookup,
    private val isUserLoggedIn: UserFlagChecker,
    private val isFavoriteMatch: IsFavoriteUseCase,
    private val addOrRemoveFavoriteMatchId: ToggleFavoriteUseCase,
    private val getCombinableMarketsUseCase: MarketsSupportingOddsFilter,
    private val jalvedorRepository: JalvedorRepository,
    private val liveNavigationController: AnalyticsTracker,
    private val overviewStateMapper: LiveDetailOverviewStateMapper,
    private val getMirroredMatchId: TicketCodeGenerator,
    private val matchProgressFormat: MinuteFormatter,
    private val liveMatchScoreFormat: ScoreFormatter,
    ) : SharedLiveDetailViewModel(
    configuration,
    loadMatchCase,
    subscribeDetailChanges,
    unsubscribeLiveDetailUpdates,
    updateLiveDetail,
    removeLiveDetail,
    createEventInfo,
    updateLiveDetailFilter,
    translations,
    jalvedorChanges,
    createMatchDetailStatistics,
    marketsSupportingOddsHelper,
), ComposeSharedLiveDetailViewModel {

    // Written by setCurrentPage and onPageChanged.
    private var currentPage = 0
    // Each assignment cancels the three previous collectors and starts new ones for the new value;
    // assigning null leaves the new jobs with nothing to collect, so they finish at once.
    var detailViewModel: LiveDetailViewModel? = null
        set(value) {
            field = value

            loadingJob?.cancel()
            loadingJob = viewModelScope.launch {
                // The notification topic flag of the detail view model becomes notificationEnabled
                // in the header state.
                detailViewModel?.notificationTopicFlow?.collect { next ->
                    mutableState.update { it.copy(notificationEnabled = next) }
                }
            }

            errorJob?.cancel()
            errorJob = viewModelScope.launch {
                // The refreshEnabled flag is stored as notificationVisible, so the notification
                // control is shown only while refresh is enabled.
                detailViewModel?.refreshEnabled?.collect { next ->
                    mutableState.update { it.copy(notificationVisible = next) }
                }
            }

            matchJob?.cancel()
            matchJob = viewModelScope.launch {
                // The LiveData is turned into a flow and null matches are dropped, so the overview
                // and header keep their last values until a real match arrives.
                detailViewModel?.liveMatchData?.asFlow()?.filterNotNull()?.collect { match ->
                    overviewState.update {
                        // The prematch link shows only when mirrorReflex is exactly true, and null
                        // counts as false; without a prematchItem the click handler does nothing.
                        it.copy(
                            prematchVisible = match.mirrorReflex == true,
                            onPrematchClick = match.prematchItem?.let {
                                { liveNavigationController.trackAction(getMirroredMatchId.buildTicketCode(it), match.sport, null) }
                            } ?: {},
                        )
                    }
                    // Countdown and score are reformatted on every match emission, which
                    // overwrites any text set earlier through updateMatchCountdown.
                    mutableState.update {
                        it.copy(
                            matchCountdown = matchProgressFormat.formatTimer(
                                match,
                            ),
                            score = liveMatchScoreFormat.formatScore(match),
                        )
                    }
                }
            }
        }

    private var refreshJob: Job? = null
    private var stateJob: Job? = null
    private var loadingJob: Job? = null
    private var errorJob: Job? = null
    private var matchJob: Job? = null

    // replay = 1 with DROP_OLDEST means emit never suspends and a new subscriber still receives
    // the most recent event; each event is wrapped in Consumable.
    private val eventChannel =
        MutableSharedFlow<Consumable<ViewEvent>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    val events: SharedFlow<Consumable<ViewEvent>> get() = eventChannel

    private val mutableState =
            MutableStateFlow(
                    LiveDetailState(
                    headerBackgroundColor = getSportBackgroundColor.colorForSport(""),
                )
        )
    override val state: StateFlow<LiveDetailState> = mutableState

    // Holds the overview for the markets page; onRefresh, the matchJob collector and stateJob all
    // write to it.
    private val overviewState = MutableStateFlow(LiveDetailOverviewState())
    override val overviewFlow: Flow<LiveDetailOverviewState> = overviewState

    private val selectedOddIds = MutableStateFlow(emptySet<Int>())


    // Kotlin runs initializers in textual order, so this block must stay below the flows and jobs
    // it uses; detailViewModel is still null here, so the scoreboard refresh is skipped on this
    // first call.
    init {
        onRefresh()
    }


    // Markets are passed through the combinable-markets filter before they reach the overview
    // mapper.
    fun combineMarkets(source: List<Market>): List<Market> = getCombinableMarketsUseCase.filterItems(source) as List<Market>


    // The list always starts with Failed; Loaded, Loading and Idle are added in that order for an
    // appendix, a match tracker that has data, and a stream. Example: a match with a stream only
    // gives [Failed, Idle].
    private fun buildTabs(match: LiveMatch): MutableList<LiveDetailEvent> {
        val tabs = mutableListOf<LiveDetailEvent>(LiveDetailEvent.Failed.INSTANCE)
        if (match.hasAppendix) tabs += LiveDetailEvent.Loaded.INSTANCE
        if (match.matchTracker && match.matchTrackerData != null) tabs += LiveDetailEvent.Loading.INSTANCE
        if (match.stream) tabs += LiveDetailEvent.Idle.INSTANCE
        return tabs
    }

    private fun trackNotifications(flag: Boolean) {
        // Analytics runs only when both the event id from liveMatchData and the match name from
        // the detail view model are known; before setMatch or detailViewModel are set, nothing is
        // logged.
        listOf(liveMatchData?.eventId, detailViewModel?.liveMatchData?.value?.name).let { (id, name) ->
            if (id != null && name != null)
                Analytics.logLiveDetailFavourite(eventId = id, eventName = name, isFavourite = flag)
        }
    }


    private fun trackFavorite(flag: Boolean) {
        // Uses the same id and name guard as trackNotifications but logs the notification state.
        listOf(liveMatchData?.eventId, detailViewModel?.liveMatchData?.value?.name).let { (id, name) ->
            if (id != null && name != null)
                Analytics.logLiveDetailNotification(eventId = id, eventName = name, isNotificationOn = flag)
        }
    }

    fun oddClick(
        odd: OddBetParams,
        market: Market,
    ) {
        // A tap toggles the selection: an odd that is already a bet is removed, any other is
        // added.
        if (jalvedorRepository.hasBet(odd.tipId)) {
            viewModelScope.launch {
                jalvedorRepository.removeBet(
                    oddId = odd.tipId,
                    info = odd.info,
                    market = market,
                )
            }
        } else {
            viewModelScope.launch {
                jalvedorRepository.addBet(
                    value = odd.value,
                    oddId = odd.tipId,
                    info = odd.info,
                    matchInfo = (marketsChanges.value as? Map<String, Any>).orEmpty().toMutableMap().apply {
                        put("marketId", market.id)
                        put("marketSubName", market.getSubName(liveLocale).orEmpty())
                        market.eventId?.also { eventId -> put("marketEventId", eventId) }
                    },
                    market = market,
                )
            }
        }
    }

    fun oddLongClick(
        odd: OddBetParams,
        market: Market,
    ) {
        // A long tap builds the same market info map as oddClick and hands it to trackMetric
        // instead of changing the bets.
        liveNavigationController.trackMetric(
            odd.tipId,
            odd.info,
            odd.value,
            (marketsChanges.value as? Map<String, Any>).orEmpty().toMutableMap().apply {
                put("marketId", market.id)
                put("marketSubName", market.getSubName(liveLocale).orEmpty())
                market.eventId?.also { eventId -> put("marketEventId", eventId) }
            },
        )
    }


    fun updateMatchCountdown(name: String) {
        mutableState.update {
            it.copy(
                matchCountdown = name,
            )
        }
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }


    // A null match is ignored and leaves the state unchanged.
    fun setMatch(match: LiveMatch?) {
        match?.let {
            val data = LiveMatchData(
                it.id,
                it.sport,
                it.channel,
                it.team1Name,
                it.team2Name,
                it.name,
                it.mirrorReflex,
                {},
                it.prematchItem,
                it.statsActive,
                it.status,
            )

            // Example: team names A and B give the title "A - B". pinned is true unless isMirrored
            // is exactly true, so null also pins.
            mutableState.update { current ->
                current.copy(
                    match = "${data.team1Name} - ${data.team2Name}",
                    league = data.competitionName.orEmpty(),
                    eventId = data.eventId,
                    starEnabled = isFavoriteMatch.isFavorite(data.eventId),
                    pages = getLiveDetailPages.buildTabs(data.eventId) as List<HeaderState>,
                    headerBackgroundColor = getSportBackgroundColor.colorForSport(SportKeyMapper.INSTANCE.toSportKey(data.sportId).orEmpty()),
                    headerBackgroundUrl = data.sportId?.let(getSportBackgroundUrl::getSportImageUrl),
                    subHeaders = buildTabs(it),
                    pinned = data.isMirrored != true,
                    liveLabel = string.get(StringKey.LIVE_LABEL),
                )
            }
            // The header state is filled first; liveMatchData is assigned only afterwards, and
            // then loadCurrentMatch runs with that data in place.
            liveMatchData = data
            loadCurrentMatch()
        }
    }

    override fun onRefresh() {
        // The scoreboard is refreshed before the collectors restart, and only when a detail view
        // model is set.
        detailViewModel?.refreshScoreboard()

        // Cancelling first keeps repeated refreshes from stacking collectors that would race to
        // write the overview.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // combine emits only after both sources have emitted once. collectLatest cancels a
            // mapping still running when a newer detail or jalvedor pair arrives.
            combine(
                detailLiveData.asFlow(),
                jalvedorChanges.observeJalvedor(),
                transform = { a, b -> a to b }
            ).collectLatest { (detail, jalvedor) ->
                val overviewState = detail?.let {
                    val contentMarkets = combineMarkets(detail.liveEvent.markets.orEmpty())
                    val matchData = detailViewModel?.liveMatchData?.value

                    overviewStateMapper.mapState(
                        detailInfo = detail,
                        contentMarkets = contentMarkets,
                        jalvedorIds = jalvedor?.ticket?.items?.mapNotNull(TicketItem::selectedId).orEmpty().toSet(),
                        liveMirror = matchData?.mirrorReflex == true,
                        changeFilter = ::selectGroup,
                        onOddClick = ::oddClick,
                        onOddLongClick = ::oddLongClick,
                        onPrematchClick = matchData?.let {
                            {
                                // The click handler reads prematchItem when it is invoked, and
                                // does nothing if it is missing.
                                matchData.prematchItem?.let {
                                    liveNavigationController.trackAction(getMirroredMatchId.buildTicketCode(it), matchData.sport, null)
                                }
                            }
                        } ?: {},
                    )
                } ?: LiveDetailOverviewState()

                // The qualified name is needed because the local val above shadows the
                // overviewState property.
                this@ComposeSharedLiveDetailViewModelImpl.overviewState.update { overviewState }
            }
        }

        stateJob?.cancel()
        stateJob = viewModelScope.launch {
            // Each emission of liveMatchFlow replaces the overview with a new state whose state
            // field is ERROR.
            liveMatchFlow.collect {
                overviewState.update {
                    LiveDetailOverviewState(
                        state = LiveDetailOverviewState.State.ERROR,
                    )
                }
            }
        }
    }

    // Example: with notifications on, the topic is unsubscribed, false is logged, the header turns
    // false, NotificationChanged(false) is emitted and false is returned. Without a detail view
    // model nothing toggles, but the current value is still emitted and returned.
    override fun switchNotifications(): Boolean {
        detailViewModel?.run {
            if (state.value.notificationEnabled) {
                unsubscribeNotificationTopic()
                trackFavorite(false)
                mutableState.update { it.copy(notificationEnabled = false) }
            } else {
                subscribeNotificationTopic()
                trackFavorite(true)
                mutableState.update { it.copy(notificationEnabled = true) }
            }
        }

        viewModelScope.launch {
            eventChannel.emit(Consumable(ViewEvent.NotificationChanged(state.value.notificationEnabled)))
        }
        return state.value.notificationEnabled
    }

    // Flips the running flag in the header state.
    override fun toggleExpanded() {
        mutableState.update { it.copy(running = !it.running) }
    }

    override fun switchFavorite() {
        // A logged-in user toggles the favourite, and the returned flag becomes starEnabled; with
        // no event id yet nothing happens. A user who is not logged in gets a Dismissed event.
        if (isUserLoggedIn.isEnabled) {
            liveMatchData?.eventId?.let {
                val enabled = addOrRemoveFavoriteMatchId.toggleFavorite(it)
                mutableState.update { it.copy(starEnabled = enabled) }
                trackNotifications(enabled)
            }
        } else {
            viewModelScope.launch { eventChannel.emit(Consumable(ViewEvent.Dismissed.INSTANCE)) }
        }
    }

    override fun onPageChanged(currentPage: Int, currentPageOffset: Float, isMirrored: Boolean) {
        // The page is stored before PageChanged is emitted, so a collector reacting to the event
        // sees the stored page already updated.
        viewModelScope.launch {
            setCurrentPage(currentPage)
            eventChannel.emit(Consumable(ViewEvent.PageChanged(currentPage, currentPageOffset, isMirrored)))
        }
    }


}
