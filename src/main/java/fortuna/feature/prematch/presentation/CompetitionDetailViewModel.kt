/*
 * Builds the competition screen's state from four flows combined in init: the observed prematch
 * filters, the selected filter, the competition ids (which carry the chosen popular market), and a
 * reload counter. Every emission publishes a loading state first and then, once MatchesRepository
 * answers, the finished state. collectLatest cancels a load that is still running when a newer
 * change arrives. publish packs everything into the tabs of a CompetitionDetailState: the details
 * tab first, then the statistics tabs when the competition has them. The click and odd callbacks
 * on each card lead back here.
 */
package fortuna.feature.prematch.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.icon.ImageSource
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import fortuna.core.localisation.domain.StringKey
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.feature.prematch.domain.usecase.GetPrematchFiltersUseCase
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.MatchItem
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.ui.PrematchListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import melnotro.competition.CompetitionDetailState
import melnotro.competition.CompetitionFilter
import melnotro.filter.Filter2
import melnotro.filter.FilterId
import melnotro.localisation.LocalisationManager
import melnotro.oddclick.PrematchOddToggleHandler
import melnotro.odds2.OddBetParams

/**
 * The matches of one competition (new design): the prematch time filters, the competition's popular
 * markets, its matches with the odds of their main market, and a statistics tab when the competition
 * has statistics. A filter or market change loads the matches again; a match opens its detail and an
 * odd goes to the main slip.
 */
class CompetitionDetailViewModel(
    prematchIds: PrematchIds,
    preselectedFilterId: FilterId?,
    private val matchesRepository: MatchesRepository,
    private val getPrematchFilters: GetPrematchFiltersUseCase,
    private val oddStateMapper: OddStateMapper,
    private val oddClickHandler: PrematchOddToggleHandler,
    private val navigation: ModuleNavigation,
    private val translations: TranslationsRepository,
    private val strings: LocalisationManager,
) : ViewModel() {

    /**
     * The ids are held in a flow so that choosing a popular market, which rewrites them, starts a
     * new load.
     */
    private val ids = MutableStateFlow(prematchIds)
    /**
     * When no filter was chosen before the screen opened, the default filter is used.
     */
    private val selectedFilter = MutableStateFlow(preselectedFilterId ?: defaultFilter)
    /**
     * Its value means nothing. refresh only increments it so that combine emits again with the
     * same filter and ids.
     */
    private val reload = MutableStateFlow(0)
    /**
     * The screen starts with an empty title and no tabs until the first publish.
     */
    private val mutableState = MutableStateFlow(CompetitionDetailState("", emptyList<PrematchListItem>()))
    val state: StateFlow<CompetitionDetailState> = mutableState

    init {
        viewModelScope.launch {
            // The empty first emission lets combine run before the filters arrive. combine waits
            // for a value from every flow, and the other three already hold one.
            val filters = getPrematchFilters.observeFilters(defaultFilter).onStart { emit(emptyList()) }
            combine(filters, selectedFilter, ids, reload) { filterList, filter, prematchIds, _ ->
                Triple(filterList, filter, prematchIds)
            }.collectLatest { (filterList, filter, prematchIds) ->
                publish(filterList, filter, null, isLoading = true)
                // Only the repository's first value is taken. Later values it emits reach the
                // screen only after the next filter, market or refresh change.
                val competition = matchesRepository.getMatches(prematchIds, filter.value).first()
                publish(filterList, filter, competition, isLoading = false)
            }
        }
    }

    fun selectFilter(filterId: FilterId) {
        selectedFilter.value = filterId
    }

    /**
     * Keeps the other ids and replaces only popularMarket. The new copy makes ids emit, so the
     * matches load again for that market.
     */
    fun selectPopularMarket(marketId: String) {
        ids.value = ids.value.copy(popularMarket = marketId)
    }

    fun refresh() {
        reload.value++
    }

    private fun publish(filterList: List<Filter2>, filter: FilterId, competition: CompMatchesItem?, isLoading: Boolean) {
        val prematchIds = ids.value
        // While loading, competition is null, so the previous title is kept instead of being
        // blanked.
        val title = competition?.nameCompetition ?: mutableState.value.screenTitle
        val timeFilters = filterList.map { item ->
            CompetitionFilter(item.id.value, item.name, item.id == filter) { selectFilter(item.id) }
        }
        // A market the user picked overrides the competition's own popular market. While loading,
        // the competition is null and there are no market chips.
        val selectedMarket = prematchIds.popularMarket ?: competition?.popularMarketId
        val marketFilters = competition?.popularMarketOptions.orEmpty().map { market ->
            CompetitionFilter(market.id, market.name, market.id == selectedMarket) { selectPopularMarket(market.id) }
        }
        // The details tab is always first. isError is true only after loading has ended without a
        // competition.
        val tabs = mutableListOf<PrematchListItem>(
            PrematchListItem.DetailsTab(
                strings.get(StringKey.PREMATCH_TAB_DETAIL),
                timeFilters,
                marketFilters,
                competition?.comment?.let { PrematchListItem.DetailsTab.LeagueInfo(it) },
                competition?.let { c -> c.matches.orEmpty().map { toPrematchMatch(it, c) } }.orEmpty(),
                isLoading,
                !isLoading && competition == null,
                ::refresh,
            ),
        )
        // This is asked on every publish, including the loading one, where competition is null.
        if (matchesRepository.hasStatsAvailable(prematchIds.competition, competition)) {
            tabs += PrematchListItem.StatisticsTab(strings.get(StringKey.PREMATCH_TAB_STATISTICS), prematchIds)
        }
        // A competition with an image widget event id gets a second statistics tab with the same
        // label, for that event.
        competition?.imgWidget?.eventId?.let { eventId ->
            tabs += PrematchListItem.StatisticsLinkTab(strings.get(StringKey.PREMATCH_TAB_STATISTICS), eventId)
        }
        mutableState.value = CompetitionDetailState(title, tabs)
    }

    private fun toPrematchMatch(match: MatchItem, competition: CompMatchesItem): PrematchMatch {
        // the match-type market first, else the first one the answer lists
        val market: MarketItem? = match.markets?.firstOrNull { it.isMatchMarketType } ?: match.markets?.firstOrNull()
        // Counts the markets besides the one shown, taking numberOdds first, then marketsCount,
        // then the listed markets. For example, 5 gives "+4", while 1 or 0 gives an empty label.
        val others = (match.numberOdds ?: match.marketsCount ?: match.markets?.size ?: 0) - 1
        // Odds worth 0.0 are dropped from the three-column row, and both competitor icons are
        // empty images.
        return PrematchMatch(
            id = match.matchid.orEmpty(),
            betBuilderLabel = strings.get(StringKey.MATCH_DETAIL_BET_BUILDER_TITLE),
            dateTimeInfo = TimeFormatter.formatDayAndTime(translations, match.matchDateTime),
            isBetBuilderAvailable = match.zennolinId != null,
            marketsCount = if (others > 0) "+$others" else "",
            firstCompetitorName = match.participantH1.orEmpty(),
            firstCompetitorIcon = ImageSource.EmptyImage.EMPTY,
            secondCompetitorName = match.participantA1.orEmpty(),
            secondCompetitorIcon = ImageSource.EmptyImage.EMPTY,
            oddMatrixState = oddStateMapper.getSingleRowMatrixState(
                odds = market?.odds.orEmpty().filter { it.value != 0.0 },
                columnCount = 3,
            ),
            liveMatchId = match.liveId,
            marketName = market?.nameMarket.orEmpty(),
            showLabel = strings.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_SHOW).uppercase(),
            liveLabel = strings.get(StringKey.LIVE_LABEL).uppercase(),
            marketsLabel = strings.get(StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_MARKETS).uppercase(),
            zennolinId = match.zennolinId,
            onClick = { navigation.openMatchDetail(match.matchid.orEmpty(), competition.competitionid, null) },
            onOddClicked = { odd -> market?.let { oddClick(odd, it) } },
        )
    }

    /**
     * Launched in viewModelScope because the handler suspends. The analytics value names this
     * screen as the source of the click.
     */
    private fun oddClick(odd: OddBetParams, market: MarketItem) {
        viewModelScope.launch {
            oddClickHandler.handleOddClick(odd, market, OddAnalytics("competition_detail"))
        }
    }

    private companion object {
        val defaultFilter = FilterId("filter_default")
    }
}
