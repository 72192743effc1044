package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem
import cz.pelvalin.fortuna.model.prematch.response.Leagues
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.model.prematch.response.Sports
import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.callback.BaseCallback
import melnotro.callback.CallWrapper
import retrofit2.Response

/**
 * The prematch offer: sports, leagues, competition matches, match detail, analyses and deep links.
 * The suspend calls let their failures reach the caller; the Call-based ones (used from executors)
 * run synchronously, and the callback ones are enqueued.
 */
class PrematchService(private val api: PrematchApi) {

    /**
     * Sports and filters of the whole offer; null when the server answers with an error status.
     */
    suspend fun getSports(): Sports? = getSportsResponse().takeIf { it.isSuccessful }?.body()

    suspend fun getSportsResponse(): Response<Sports> = api.getAllSports()

    suspend fun loadSports(filterId: String?): List<SportOverview> = api.getSportList(filterId)

    /**
     * Leagues of one sport, keyed by sport id.
     */
    suspend fun loadLeaguesAsync(sportId: String): Map<String, Leagues> =
        api.getLeaguesAsync(arrayOf(sportId), emptyMap<String, Any>())

    fun loadLeagues(sportId: String, callback: BaseCallback): CallWrapper =
        CallWrapper.Companion.create(api.getLeagues(arrayOf(sportId), emptyMap<String, Any>()), callback)

    /**
     * Leagues of one sport grouped by country, keyed by sport id.
     */
    suspend fun loadLeaguesSortedByCategory(sportId: String): Map<String, PrematchCategoryData> =
        api.getLeaguesSortedByCategory(arrayOf(sportId))

    suspend fun loadFilteredMatches(prematchIds: PrematchIds, filterId: String?): List<Matches> =
        api.getMatchesSuspend(
            prematchIds.sport,
            prematchIds.league,
            prematchIds.competition,
            prematchIds.popularMarket,
            filterId,
        )

    fun loadMatches(sportId: String?, filterId: String?, callback: BaseCallback): CallWrapper =
        CallWrapper.Companion.create(api.getMatches(sportId, null, null, filterId), callback)

    fun getMatch(matchId: String): Response<MatchDetailModel> = api.getMatch(matchId).execute()

    fun getAnalysis(matchId: String): Response<Analysis> = api.getAnalysis(matchId).execute()

    fun getAnalyses(): Response<List<AnalysisItem>> = api.getAnalyses().execute()

    fun loadDeepLink(matchId: String, callback: BaseCallback): CallWrapper =
        CallWrapper.Companion.create(api.getDeepLink(matchId), callback)

    suspend fun loadWidgetOverview(): List<UpcomingEvent> = api.getWidgetOverview()
}
