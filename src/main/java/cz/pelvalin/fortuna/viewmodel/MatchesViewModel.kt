/*
 * Holds the state of a prematch matches screen for a set of ids. Changes to those ids reload one
 * matches item from the repository into a replayed shared flow. That item drives three outputs:
 * the list LiveData, the pager state, and a statistics load whose latest response is combined with
 * collapse settings into statistics LiveData. Setters change the ids or collapse state, and the
 * outputs follow.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.matchdetail2.LiveDetailStatisticsSource
import melnotro.result.ApiState
import app.viewmodel.MatchStatisticsState
import app.viewmodel.StatisticsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MatchesViewModel(
    initialIds: PrematchIds,
    private val repository: MatchesRepository,
    private val setCollapsedStatisticsUseCase: LiveDetailStatisticsSource
) : ViewModel() {

    /**
     * Collapse value per statistics type; only whole-map replacement in setStatisticCollapsed
     * makes it emit.
     */
    private val collapsedStatistics = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * Null until setStatisticsCollapsed is first called, so statisticsData can carry a null flag.
     */
    private val statisticsCollapsed = MutableStateFlow<Boolean?>(null)

    private val prematchIds = MutableStateFlow(initialIds)
    /**
     * Replay 1 with DROP_OLDEST makes tryEmit always succeed and hands the latest item to late
     * collectors.
     */
    private val matchesItems =
        MutableSharedFlow<CompMatchesItem?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val statisticsItems =
        MutableSharedFlow<ApiState<*>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Written inside the matchesData mapping, so it is only updated while that LiveData is
     * observed.
     */
    var sportName: String? = null

    val matchesData =
        matchesItems
            .map { data ->
                val headerData = data?.comment?.let { MatchesState.MatchesListItem.HeaderItem(it) }

                val popularMarkets =
                    data?.popularMarketOptions.orEmpty().map { MatchesState.PopularMarket2(it.id, it.name) }

                val marketItems =
                    data?.matches.orEmpty().map { match ->
                        MatchesState.MatchesListItem.MarketItem2(
                            match,
                            popularMarkets.isNotEmpty()
                        )
                    }

                sportName = data?.nameSport

                // No match gives -1, which the coerce below turns into 0. Example: market ids [a,
                // b] and popularMarketId c select index 0.
                val popularMarketIndex = popularMarkets.indexOfFirst { it.id == data?.popularMarketId }

                MatchesState(
                    data?.matches.orEmpty(),
                    listOfNotNull(
                        headerData
                    ) + marketItems,
                    popularMarkets,
                    popularMarketIndex.coerceAtLeast(0)
                )
            }
            .asLiveData()

    /**
     * combine emits only after all four flows have a value, so nothing appears until the first
     * statistics response.
     */
    val statisticsData =
        combine(matchesItems, statisticsItems, collapsedStatistics, statisticsCollapsed) { matchItem, statsResult,
                collapsedStatsMap, collapsedStats ->
            matchItem?.let { item ->
                val statsData = statsResult.data as StatisticsData?
                MatchStatisticsState(
                    statsData?.copy(
                        statsData.competition, statsData.collapsedStats, statsData.favoritesStats,
                        collapsedStatsMap,
                        collapsedStats
                    ),
                    item.nameSport,
                    item.nameCompetition,
                    item.iconaApp
                )
            }
        }
            .flowOn(Dispatchers.IO)
            .asLiveData()

    data class PagerState(
        val isTabsVisible: Boolean,
        val isGenericStatisticsVisible: Boolean,
        val isUfcStatisticsVisible: Boolean,
        val eventId: String?
    )

    /**
     * Exposed as a Flow, not LiveData. It reads prematchIds at emission time, so the competition
     * can be newer than the item.
     */
    val pagerState = matchesItems.map {
        val isGenericStatisticsVisible = repository.hasStatsAvailable(prematchIds.value.competition, it)
        val eventId = it?.imgWidget?.eventId
        val isUfcStatisticsVisible = eventId != null
        PagerState(
            isTabsVisible = isGenericStatisticsVisible || isUfcStatisticsVisible,
            isGenericStatisticsVisible = isGenericStatisticsVisible,
            isUfcStatisticsVisible = isUfcStatisticsVisible,
            eventId
        )
    }

    val currentIds: PrematchIds
        get() = prematchIds.value

    init {
        // Reload the matches whenever the ids change
        viewModelScope.launch(Dispatchers.IO) {
            // prematchIds is a StateFlow, so the initial ids load at once and equal ids never
            // reload.
            prematchIds
                .map { repository.getMatches(it) }
                .collect { match -> matchesItems.tryEmit(match.first()) }
        }

        // Load the statistics for the latest matches item
        viewModelScope.launch(Dispatchers.IO) {
            // flatMapLatest cancels a running statistics load when a newer item arrives; null
            // items or a missing competition load nothing.
            matchesItems
                .flatMapLatest { match ->
                    match ?: return@flatMapLatest emptyFlow()
                    val competition = currentIds.competition ?: return@flatMapLatest emptyFlow()
                    repository.loadStatistics(competition, match) ?: emptyFlow()
                }
                .collect { response -> statisticsItems.tryEmit(response) }
        }
    }

    fun refreshData() = viewModelScope.launch(Dispatchers.IO) {
        // Reloads the current ids even if they are unchanged, which setIds cannot do because of
        // StateFlow equality.
        matchesItems.tryEmit(repository.getMatches(prematchIds.value).first())
    }

    fun setStatisticCollapsed(type: String, value: Int) {
        // A copy is built so that assigning it gives the state flow a new value to compare and
        // emit.
        val map = collapsedStatistics.value.toMutableMap()
        map[type] = value
        collapsedStatistics.value = map
    }

    fun setIds(newIds: PrematchIds) = viewModelScope.launch {
        prematchIds.emit(newIds)
    }

    fun setPopularMarketId(id: String?) = viewModelScope.launch {
        // Changing the ids triggers the reload collector in init.
        prematchIds.emit(prematchIds.value.copy(popularMarket = id))
    }

    fun updateStatisticsVisibility(collapsed: Boolean, statsType: StatsType, tableType: TableType, id: String?) {
        // The use case receives the negated flag.
        setCollapsedStatisticsUseCase.updateStatistics(!collapsed, statsType, tableType, id)
    }

    fun setStatisticsCollapsed(collapsed: Boolean) {
        statisticsCollapsed.value = collapsed
    }
}
