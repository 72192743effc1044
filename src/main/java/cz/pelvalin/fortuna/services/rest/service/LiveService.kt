/*
 * Exposes a LiveApi, held through ApiHolder, as suspend functions. Most calls pass straight
 * through with no error handling here. The stream and UFC details calls are wrapped in apiCall,
 * and the coming-stream load logs failures.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse
import cz.pelvalin.fortuna.services.rest.api.LiveApi

import fortuna.core.log.FortunaLogger
import fortuna.core.network.apiCall

import melnotro.result.ApiHolder

class LiveService(liveApi: LiveApi) : ApiHolder<LiveApi>(liveApi) {

    suspend fun getAnalysis(matchId: String) = api.getAnalysis(matchId)

    /**
     * Any exception is logged and becomes null, so callers must read null as a failed load, not as
     * an empty list.
     */
    suspend fun loadComingStream(): List<ComingStreamResponse>? = try {
        api.getComingStream()
    } catch (e: Exception) {
        FortunaLogger.error(e)
        null
    }

    suspend fun loadMatch(leId: Int) = api.getMatch(leId)
    suspend fun loadOverview() = api.getOverview()
    suspend fun loadScoreboard(leId: Int) = api.getScoreboardAsFlow(leId)
    suspend fun loadScoreboardByChannelId(channelId: Int) = api.getScoreboardByChannelIdAsFlow(channelId)
    suspend fun loadStream(userName: String, id: Int) = apiCall { api.getStream(userName, id) }
    suspend fun loadUfcStreamDetails() = apiCall { api.getUfcStreamDetails() }
    suspend fun loadWidgetOverview() = api.getWidgetOverview()

}
