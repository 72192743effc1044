/*
 * Streams the statistics state for one match's live detail: Loading first, then a Loaded or Error
 * state each time the loaded statistics, the sport's stored collapsed or favorite lists, or the
 * selected filters change.
 */
package cz.pelvalin.fortuna.usecases.livedetail

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import melnotro.matchdetail2.MatchDetailStatistics
import melnotro.result.ApiState
import app.core.SportBackgroundResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class CreateMatchDetailStatisticsUseCase(
    private val persistentData: PersistentData,
    private val repository: LiveDetailStatisticsRepository
) {

    operator fun invoke(
        sportId: String,
        matchId: Int,
        sportResourceId: String,
        selectedFilters: Flow<Map<String, Int>>
    ): Flow<LiveDetailStatistics> {
        // The source flows are set up anew each time the returned flow is collected.
        return flow {
            val sportType = SportBackgroundResolver.INSTANCE.toStatsType(sportId)
            val statistics = repository.loadStatistics(matchId, sportResourceId)
            val collapsed = persistentData.getCollapsedStatisticsFlow(sportType)
            val favorites = persistentData.getFavoriteStatisticsFlow(sportType)

            emit(LiveDetailStatistics.Loading)
            // combine emits nothing until all four flows have produced a value; after that, a new
            // value from any one rebuilds the state with the latest of the others.
            combine(statistics, collapsed, favorites, selectedFilters) { response, collapsedStatistics, favoriteStatistics, currentSelectedFilters ->
                if (response is ApiState.Data<*>) {
                    // Null collapsed or favorite lists become empty lists, so missing stored
                    // values mean nothing is collapsed or favorited.
                    emit(
                        LiveDetailStatistics.Loaded(
                            MatchDetailStatistics(
                                response.content,
                                collapsedStatistics ?: emptyList<String>(),
                                favoriteStatistics ?: emptyList<String>(),
                                currentSelectedFilters,
                                null
                            )
                        )
                    )
                } else {
                    // Any response other than Data becomes Error, dropping the cause.
                    emit(LiveDetailStatistics.Error)
                }
            }.collect()
        }
    }
}
