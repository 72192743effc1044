/*
 * Builds the home-page list of upcoming prematch events as one tab per sport page, each split into
 * league sections of match rows with a row of odd buttons. On creation, a coroutine on the default
 * dispatcher combines the loaded pages with the ticket state and replaces the whole state on each
 * emission. The latest pages are also kept in a field, so odd clicks and long clicks can hand them
 * to the market listener. Each match row carries lambdas that call back into this view model's
 * navigation methods.
 */
package cz.pelvalin.fortuna.viewmodel

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage
import cz.pelvalin.fortuna.usecases.LoadPrematchOverviewUseCase

import app.prematch.SupportingOddsRules
import app.home.UpcomingEventGrouper
import app.icon.TeamIconImageSourceProvider
import app.viewmodel.EventTitleUtils
import melnotro.localisation.LocalisationManager
import melnotro.format.DateFormatter
import melnotro.image.KeyIndexResolver
import melnotro.matchdetail2.JalvedorStateSource
import melnotro.odds.PrematchMarketListener
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState
import melnotro.oddselection.OddSelectionPending
import kotlinx.coroutines.Dispatchers
import home.domain.HomeNavigationController

import cz.pelvalin.fortuna.pl.R

import fortuna.core.jalvedor.data.TicketData
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddButtonContent
import fortuna.core.odds.presentation.OddChange
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.core.ticket.data.TicketKind

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * loadPrematchOverview is a plain constructor parameter, not a field; it is only used once, in
 * init, to start the pages flow.
 */
class TopPrematchEventsViewModel(
    private val string: LocalisationManager,
    private val observeJalvedorChanges: JalvedorStateSource,
    loadPrematchOverview: LoadPrematchOverviewUseCase,
    private val oddStateMapper: OddStateMapper,
    private val oddSelectionPending: OddSelectionPending,
    private val teamIconProvider: TeamIconImageSourceProvider,
    private val navigation: HomeNavigationController,
    private val sportIconProvider: KeyIndexResolver,
    private val oddClickDelegate: PrematchMarketListener,
    private val dateTimeFormat: DateFormatter,
    private val remoteConfig: RemoteConfigRepository,
    private val groupMatchesByLeague: UpcomingEventGrouper,
    private val oddsHelper: SupportingOddsRules
) : ViewModel() {

    /**
     * The first value starts true and the tabs start as null. The localized title is read once
     * here and copied into every later state.
     */
    private val mutableState =
        MutableStateFlow(PrematchEventState(true, string.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_TITLE), null))

    val state: StateFlow<PrematchEventState> = mutableState

    /**
     * Written inside the combine block on the default dispatcher and read by the click handlers.
     * It stays empty until the first combined emission, so clicks before then pass an empty list.
     */
    private var currentPages = emptyList<UpcomingEventPage>()

    init {
        // Dispatchers.Default keeps the grouping, mapping and string lookups off the main thread
        // while the view model scope is alive.
        viewModelScope.launch(Dispatchers.Default) {
            // Emits only after both flows have emitted once, then rebuilds every tab whenever
            // either the pages or the jalvedor change, so selected odds follow the ticket.
            combine(
                loadPrematchOverview.loadUpcomingEvents(),
                observeJalvedorChanges.observeJalvedorState()
            ) { pages, data ->
                currentPages = pages
                // Positional copy, so argument order matters. The first value becomes true only if
                // at least one page arrived; for example, an empty list gives false and no tabs.
                // Each tab's see-all text is three uppercased parts: the redirect-all string, the
                // sport name and the redirect-events string.
                mutableState.value.copy(
                    currentPages.isNotEmpty(),
                    mutableState.value.title,
                    pages.map { page ->
                        PrematchEventState.Tab(
                            page.sportName,
                            buildSectionsFor(
                                page.events,
                                page.sportId,
                                page.sportIcon,
                                data
                            ),
                            page.sportId,
                            sportIconProvider.lookupIndex(page.sportIcon),
                            page.sportIcon,
                            PrematchEventState.Tab.SeeAllText(
                                string.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_ALL).uppercase(),
                                page.sportName.uppercase(),
                                string.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_EVENTS).uppercase(),
                            ),
                        )
                    },
                )
            }.collectLatest {
                // Each combined result replaces the whole state rather than merging with the
                // previous one.
                mutableState.value = it
            }
        }
    }

    /**
     * Groups the events by competition. Each league section repeats the sport id and the resolved
     * icon index, and every match in it is mapped against the same ticket data, so selections
     * match the ticket at this emission.
     */
    private fun buildSectionsFor(
        list: List<UpcomingEvent>,
        sportId: String,
        sportIcon: String,
        data: TicketData?
    ): List<PrematchEventState.Tab.League> =
        groupMatchesByLeague.groupByCompetition(list).map { (competitionName, matches) ->
            PrematchEventState.Tab.League(
                sportId,
                sportIconProvider.lookupIndex(sportIcon),
                competitionName,
                matches.map { toPrematchMatch(it, data) }
            )
        }

    fun oddClick(odd: OddBetParams) {
        // The toggle runs in viewModelScope, so it is cancelled with the view model; the analytics
        // tag marks the home page as the source.
        viewModelScope.launch {
            oddClickDelegate.toggleOdd(odd, currentPages, OddAnalytics("home_page"))
        }
    }

    /**
     * Unlike oddClick, this call runs directly on the caller's thread without launching a
     * coroutine.
     */
    fun oddLongClick(odd: OddBetParams) {
        oddClickDelegate.openQuickBet(odd, currentPages)
    }

    fun openZennolin(zennolinId: Int, matchName: String) {
        navigation.showMessage(zennolinId, matchName)
    }

    /**
     * Passes null as the second argument; the row only calls this when the event has a live id.
     */
    fun openLiveEvent(id: String) {
        navigation.trackEvent(id, null)
    }

    fun openCompetition(id: String, sportId: String?) {
        navigation.openWebView(id, sportId, null)
    }

    fun openSportPage(tab: PrematchEventState.Tab) {
        navigation.openPosition(tab.sportId, tab.name, tab.sportIcon, null)
    }

    private fun toPrematchMatch(event: UpcomingEvent, data: TicketData?): PrematchMatch {
        // Runs on the event's markets with the main ticket kind, before those markets are read
        // below.
        oddsHelper.disableSupportingOdds(event.markets, event.matchId, TicketKind.MAIN)
        val additionalEventsCount = event.marketsSize ?: 0
        // The count excludes the one market shown on the row. For example, marketsSize 5 gives
        // "+4", while 1 or null gives an empty string.
        val marketsCount =
            if (additionalEventsCount > 1) "+${additionalEventsCount.minus(1)}" else ""
        // Prefers the first market of the match type and otherwise uses the last market. It is
        // null when there are no markets, which leads to the placeholder button below.
        val market: MarketItem? = event.markets.find(MarketItem::isMatchMarketType) ?: event.markets.lastOrNull()
        // The top badge is set only when the remote flag is on and the odd's id equals the event's
        // liability odd id; the flag is read again for every match.
        val odds: List<Odd>? = market?.odds?.map { odd ->
            odd.copy(top = remoteConfig.data.value.isOddTopBadgeEnabled && odd.id == event.liabilityOddsId)
        }

        // Odds without a tip id are never counted as selected.
        val oddMatrixState = odds?.let { marketOdds ->
            // An odd counts as selected when it is on the ticket or its selection is still pending
            val selectedOdds = marketOdds.filter { odd ->
                odd.tipId?.let { tipId ->
                    data?.ticket?.hasSelectedOdd(tipId) == true || oddSelectionPending.isPending(odd.info, odd.tipId)
                } ?: false
            }
            // Selection is worked out on all odds, but odds whose value is exactly zero are left
            // off the buttons. Only tip ids are passed on, laid out in three columns.
            oddStateMapper.getSingleRowMatrixState(
                odds = marketOdds.filter { odd -> odd.value != 0.00 },
                selectedOdds = selectedOdds.mapNotNull { odd -> odd.tipId }.toSet(),
                columnCount = 3
            )
        }
        // Missing participant names become empty strings, and missing icon files fall back to the
        // generic team drawable. The bet builder is offered only when zennolinId is non-null, and
        // that id is converted to Int both here and in its click lambda. For the placeholder, the
        // label reads "others" when the event has any markets and "empty" otherwise, and two of
        // its flags are true only when the market count is zero or missing.
        return PrematchMatch(
            id = event.matchId,
            betBuilderLabel = string.get(StringKey.MATCH_DETAIL_BET_BUILDER_TITLE),
            dateTimeInfo = dateTimeFormat.formatFull(event.matchDateTimeZonedTime),
            isBetBuilderAvailable = event.zennolinId != null,
            marketsCount = marketsCount,
            firstCompetitorName = event.participantH1 ?: "",
            firstCompetitorIcon = teamIconProvider.createTeamImageSource(event.participantH1IconFileName ?: "", R.drawable.ic_team_generic),
            secondCompetitorName = event.participantA1 ?: "",
            secondCompetitorIcon = teamIconProvider.createTeamImageSource(event.participantA1IconFileName ?: "", R.drawable.ic_team_generic),
            // Without usable odds a single placeholder button is shown instead
            oddMatrixState = oddMatrixState ?: OddMatrixState(
                persistentListOf(
                    persistentListOf(
                        OddButtonContent.OddButtonState(
                            "-1",
                            if (additionalEventsCount > 0) string.get(StringKey.LIVE_EVENT_MARKET_OTHERS) else string.get(StringKey.LIVE_EVENT_MARKET_EMPTY),
                            "", null, OddChange.UNCHANGED, false,
                            additionalEventsCount <= 0,
                            false,
                            additionalEventsCount <= 0,
                            false, false,
                            OddBetParams(0, "", 0.0, 0, ""),
                            null, false, true,
                        )
                    )
                ),
                null
            ),
            liveMatchId = event.liveId,
            marketName = market?.nameMarket ?: "",
            showLabel = string.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_SHOW).uppercase(),
            liveLabel = string.get(StringKey.LIVE_LABEL).uppercase(),
            marketsLabel = string.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_MARKETS).uppercase(),
            zennolinId = event.zennolinId?.toInt(),
            liveMarketsButtonClick = { event.liveId?.let(::openLiveEvent) },
            onClick = { openCompetition(event.matchId, event.sportId) },
            onBetBuilderClick = {
                event.zennolinId?.let { openZennolin(it.toInt(), EventTitleUtils.getEventTitle(event)) }
            },
            onOddClicked = { oddClick(it) },
            onOddLongClicked = { oddLongClick(it) },
        )
    }
}
