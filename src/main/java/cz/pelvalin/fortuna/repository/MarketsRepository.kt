/*
 * Loads one match's prematch detail and then, depending on flags in that detail, its sport
 * statistics and its analysis, publishing each result into its own LiveData. refreshData drives
 * the sequence on the IO dispatcher. The match is fetched first because its statsAvailable,
 * ikonaApp and analysis fields decide whether the other two requests run. If the match request
 * fails, its error state is posted and nothing else is fetched. Statistics are posted inside
 * requestStatistics, analysis next, and the match state is posted after both.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.odds.data.MatchDetailModel
import melnotro.markets.MarketsDataSource
import melnotro.result.ApiState
import fortuna.core.network.apiCall
import melnotro.remote.TrefikStatsSource
import app.core.LadderUtils
import app.core.SportBackgroundResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

/**
 * matchId is passed unchanged to the match and analysis calls, while the statistics call uses a
 * number cut from it.
 */
class MarketsRepository(private val matchId: String) : KoinComponent, MarketsDataSource {

    private val prematchService: PrematchService by inject()
    private val statsApi: TrefikStatsSource by inject()

    /**
     * Receives ApiState.loading() rather than an error when the match has no statistics, and is
     * left untouched when the id suffix is not numeric.
     */
    val statisticsData: MutableLiveData<ApiState<BaseMatch<*>>> = MutableLiveData()
    val matchData: MutableLiveData<ApiState<MatchDetailModel>> = MutableLiveData()
    val analysisData: MutableLiveData<ApiState<Analysis>> = MutableLiveData()

    /**
     * Observers of this flow get the same states that refreshData posts into matchData.
     */
    override fun observeMatch(): Flow<ApiState<MatchDetailModel>> = matchData.asFlow()

    override suspend fun refreshData() = withContext(Dispatchers.IO) {
        val matchResponse = fetchMatch(matchId)

        // Any non-Data state is posted unchanged and ends the refresh, so statisticsData and
        // analysisData keep whatever they held before.
        val content = when (matchResponse) {
            is ApiState.Data -> matchResponse.content
            else -> {
                matchData.postValue(matchResponse)
                return@withContext
            }
        }

        when (content.statsAvailable) {
            true -> {
                // The numeric statistics id follows a three-character prefix of the match id
                matchId.substring(3).toIntOrNull()?.let {
                    // The returned state is ignored here because requestStatistics posts it to
                    // statisticsData itself.
                    requestStatistics(it, content.ikonaApp)
                }
            }
            else -> statisticsData.postValue(ApiState.loading())
        }

        // Only an explicit false skips the request; true and any other value both fetch the
        // analysis.
        when (content.analysis) {
            false -> analysisData.postValue(ApiState.loading())
            else -> analysisData.postValue(fetchAnalysis(matchId))
        }

        // Posted last, after the statistics and analysis states have been posted.
        matchData.postValue(matchResponse)
    }

    /**
     * Calls the service directly and returns its Response, so it relies on refreshData's IO
     * context. A non-success status or a null body yields an error carrying the HTTP message. An
     * IOException yields an error without a message, and other exceptions propagate.
     */
    private fun fetchAnalysis(matchId: String): ApiState<Analysis> {
        return try {
            val response = prematchService.getAnalysis(matchId)
            val mr = response.body()

            if (response.isSuccessful && mr != null) {
                ApiState.success(mr)
            } else {
                ApiState.errorWithMessage(response.message())
            }
        } catch (exception: IOException) {
            ApiState.errorWithMessage()
        }
    }

    /**
     * Same pattern as fetchAnalysis, applied to the match detail.
     */
    private fun fetchMatch(matchId: String): ApiState<MatchDetailModel> {
        return try {
            val response = prematchService.getMatch(matchId)
            val mr = response.body()

            if (response.isSuccessful && mr != null) {
                ApiState.success(mr)
            } else {
                ApiState.errorWithMessage(response.message())
            }
        } catch (exception: IOException) {
            ApiState.errorWithMessage()
        }
    }

    /**
     * Resolves the sport string to a StatsType. An unresolved sport returns an error without
     * posting anything, while NONE posts loading(). Every sport except tennis also marks table
     * rows against the preview on success.
     */
    private suspend fun requestStatistics(matchId: Int, sport: String?): ApiState<*> {
        val sportType = SportBackgroundResolver.INSTANCE.toStatsType(sport)
            ?: return ApiState.errorWithMessage<Any>()

        val stats = when (sportType) {
            StatsType.TENNIS -> apiCall {
                statsApi.getTennisMatch(
                    matchId,
                    false
                )
            }

            StatsType.BASEBALL -> apiCall {
                statsApi.getBaseballMatch(
                    matchId,
                    false
                )
            }.also {
                // The fetched match is modified before it reaches statisticsData, so observers
                // receive the already-marked rows. Failed or loading states pass through
                // unchanged.
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.BASKETBALL -> apiCall {
                statsApi.getBasketballMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.FLOORBALL -> apiCall {
                statsApi.getFloorballMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.FOOTBALL -> apiCall {
                statsApi.getFootballMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.FUTSAL -> apiCall {
                statsApi.getFutsalMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.HANDBALL -> apiCall {
                statsApi.getHandballMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.HOCKEY -> apiCall {
                statsApi.getHockeyMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.VOLLEYBALL -> apiCall {
                statsApi.getVolleyballMatch(
                    matchId,
                    false
                )
            }.also {
                if (it is ApiState.Data) {
                    val match = it.content
                    LadderUtils.INSTANCE.markMatchingRowsFocused(match.tables, match.preview)
                }
            }

            StatsType.NONE -> ApiState.loading()
        }
        // Each sport branch is treated as a BaseMatch state. The cast is unchecked, so a
        // mismatched content type would only fail where an observer reads it.
        @Suppress("UNCHECKED_CAST")
        statisticsData.postValue(stats as ApiState<BaseMatch<*>>)
        return stats
    }

}
