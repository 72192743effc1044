/*
 * Fetches live statistics for one match and emits the outcome to the collector as a success, error
 * or empty state. The sport resource id picks the stats type, and that type picks which repository
 * call runs. Duel matches have their matching ladder rows marked focused before they are emitted.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.statistics.match.BaseMatch
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import app.core.LadderUtils
import app.core.SportBackgroundResolver
import melnotro.result.ApiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cast of the loaded content to a generic match type cannot be checked at runtime, so the
 * warning is silenced.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<ApiState<BaseMatch<Map<String, String>>>>.loadStatisticsFlow(
    repository: LiveDetailStatisticsRepository,
    sportResourceId: String,
    matchId: Int
) {
    (
        when (SportBackgroundResolver.toStatsType(sportResourceId)) {
            StatsType.TENNIS -> apiCall(
                apiCall = { repository.getTennisStatistics(matchId) },
            )
            StatsType.BASEBALL -> apiCall(
                apiCall = { repository.getBaseballStatistics(matchId) },
            )
            StatsType.BASKETBALL -> apiCall(
                apiCall = { repository.getBasketballStatistics(matchId) },
            )
            StatsType.FLOORBALL -> apiCall(
                apiCall = { repository.getFloorballStatistics(matchId) },
            )
            StatsType.FOOTBALL -> apiCall(
                apiCall = { repository.getFootballStatistics(matchId) },
            )
            StatsType.FUTSAL -> apiCall(
                apiCall = { repository.getFutsalStatistics(matchId) },
            )
            StatsType.HANDBALL -> apiCall(
                apiCall = { repository.getHandballStatistics(matchId) },
            )
            StatsType.HOCKEY -> apiCall(
                apiCall = { repository.getHockeyStatistics(matchId) },
            )
            StatsType.VOLLEYBALL -> apiCall(
                apiCall = { repository.getVolleyballStatistics(matchId) },
            )
            // An unknown or unresolved sport skips the repository call and ends as an empty state.
            StatsType.NONE, null -> ApiState.empty()
        }
        ).run {
        when (this) {
            is ApiState.Data -> {
                // Only the BaseMatch class is checked here, not its Map type arguments.
                val match = content as BaseMatch<Map<String, String>>
                if (match is DuelMatch) {
                    // This runs before emit, so collectors see the match only after the rows are
                    // marked.
                    LadderUtils.markMatchingRowsFocused(
                        tables = match.tables,
                        defaultPreviewTable = match.preview,
                    )
                }
                emit(ApiState.success(match))
            }

            is ApiState.Error -> emit(ApiState.errorWithMessage(message))

            else -> emit(ApiState.empty())
        }
    }
}
