package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.callback.BaseCallback
import melnotro.callback.CallWrapper
import melnotro.remote.TrefikStatsSource
import melnotro.result.ApiState
import fortuna.core.network.apiCall
import app.core.SportBackgroundResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Matches of the prematch offer: a competition's matches, the matches a filter leaves in a sport,
 * the per-filter sport counts, whether a competition has statistics, and the collapsed state of the
 * statistics tables.
 */
class MatchesRepository(
    internal val prematchService: PrematchService,
    private val persistentData: PersistentData,
    private val statsApi: TrefikStatsSource,
    internal val liveService: LiveService,
) {

    /**
     * Cold flow emitting once: the live matches about to start that will be streamed, null when the
     * load fails.
     */
    fun loadComingStream(): Flow<List<ComingStreamResponse>?> = flow { emit(liveService.loadComingStream()) }

    /** The analysis of the prematch match that a live match mirrors. */
    suspend fun loadAnalysisForMirroredMatch(matchId: Int) = apiCall { MatchesRepositoryLoadAnalysisForMirroredMatchLambda1(this, matchId)() }

    /**
     * Cold flow emitting once: the competition of prematchIds among the loaded matches (the first
     * competition when no id is given), null when the load fails or the competition is not there.
     */
    fun getMatches(prematchIds: PrematchIds, filterId: String? = null): Flow<CompMatchesItem?> = flow {
        val result = loadFilteredMatches(prematchIds, filterId)
        val competition = (result as? ApiState.Data<List<Matches>>)?.content.orEmpty()
            .flatMap { matches -> matches.competitions.orEmpty().map { it to matches } }
            .firstOrNull { (item, _) -> prematchIds.competition == null || item.competitionid == prematchIds.competition }
            ?.let { (item, matches) -> item.copy(nameSport = item.nameSport ?: matches.nameSport) }
        emit(competition)
    }.flowOn(Dispatchers.IO)

    suspend fun loadFilteredMatches(prematchIds: PrematchIds, filterId: String?): ApiState<List<Matches>> =
        apiCall { loadFilteredMatchesLambda(this, prematchIds, filterId) }

    fun subscribeFilteredMatches(sportId: String?, filterId: String?, callback: BaseCallback): CallWrapper =
        prematchService.loadMatches(sportId, filterId, callback)

    suspend fun loadSportsList(filterId: String?): ApiState<List<SportOverview>> =
        apiCall { prematchService.loadSports(filterId) }

    /**
     * Statistics are offered for a competition when it has an id and the server flags it.
     */
    fun hasStatsAvailable(competitionId: String?, item: CompMatchesItem?): Boolean =
        competitionId != null && item?.statsAvailable == true

    /**
     * Cold flow of a competition's statistics tables with the tables the user collapsed and
     * favourited for its sport; null when the competition has no statistics or its sport none.
     */
    fun loadStatistics(competitionId: String, item: CompMatchesItem): Flow<ApiState<*>>? {
        if (!hasStatsAvailable(competitionId, item)) return null
        val statsType = SportBackgroundResolver.INSTANCE.toStatsType(item.iconaApp) ?: return null
        // The numeric statistics id follows a three-character prefix, as in the match ids
        val statisticsId = competitionId.drop(3).toIntOrNull() ?: return null
        val competition = flow { emit(apiCall { loadCompetition(statsType, statisticsId) }) }
        return combine(
            competition,
            persistentData.getCollapsedStatisticsFlow(statsType),
            persistentData.getFavoriteStatisticsFlow(statsType),
        ) { state, collapsed, favorites -> mapStatistics(state, collapsed, favorites) }
            .flowOn(Dispatchers.IO)
    }

    private suspend fun loadCompetition(statsType: StatsType, statisticsId: Int): Competition = when (statsType) {
        StatsType.BASEBALL -> statsApi.loadBaseballCompetition(statisticsId)
        StatsType.BASKETBALL -> statsApi.loadBasketballCompetition(statisticsId)
        StatsType.FLOORBALL -> statsApi.loadFloorballCompetition(statisticsId)
        StatsType.FOOTBALL -> statsApi.loadFootballCompetition(statisticsId)
        StatsType.FUTSAL -> statsApi.loadFutsalCompetition(statisticsId)
        StatsType.HANDBALL -> statsApi.loadHandballCompetition(statisticsId)
        StatsType.HOCKEY -> statsApi.loadHockeyCompetition(statisticsId)
        StatsType.TENNIS -> statsApi.loadTennisCompetition(statisticsId)
        StatsType.VOLLEYBALL -> statsApi.loadVolleyballCompetition(statisticsId)
        StatsType.NONE -> throw IllegalArgumentException("No statistics for $statsType")
    }

    /** A statistics section's star: both callers (the statistics page's and the favourites' view models) favour it. */
    fun saveStatsView(favorited: Boolean, statsType: StatsType, type: TableType, statisticsId: String?) =
        persistentData.setStatsFavorited(favorited, statsType, type, statisticsId)
}
