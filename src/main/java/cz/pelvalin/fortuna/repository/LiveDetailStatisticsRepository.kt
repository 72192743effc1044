/*
 * Loads live statistics for a single match from a remote stats source, picking the endpoint by
 * sport, and forwards statistics display settings to persistent storage. Loading returns a cold
 * flow that emits one result on the IO dispatcher, so each collection issues a new request.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.LiveSport as Sport
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.network.apiCall
import melnotro.remote.TrefikStatsSource
import melnotro.result.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent

class LiveDetailStatisticsRepository(
    private val service: TrefikStatsSource,
    private val persistentData: PersistentData
) : KoinComponent {

    fun loadStatistics(matchId: Int, sport: String?) = flow {
        // A null or unrecognized sport reaches the else branch and emits an error state instead of
        // calling the service.
        val result = when (sport) {
            Sport.TENNIS -> apiCall { service.getTennisMatch(matchId, true) }
            Sport.BASEBALL -> apiCall { service.getBaseballMatch(matchId, true) }
            Sport.BASKETBALL -> apiCall { service.getBasketballMatch(matchId, true) }
            Sport.FLOORBALL -> apiCall { service.getFloorballMatch(matchId, true) }
            // Both football variants share the football endpoint.
            Sport.AMERICAN_FOOTBALL, Sport.FOOTBALL -> apiCall { service.getFootballMatch(matchId, true) }
            Sport.FUTSAL -> apiCall { service.getFutsalMatch(matchId, true) }
            Sport.HANDBALL -> apiCall { service.getHandballMatch(matchId, true) }
            Sport.HOCKEY -> apiCall { service.getHockeyMatch(matchId, true) }
            Sport.VOLLEYBALL -> apiCall { service.getVolleyballMatch(matchId, true) }
            else -> ApiState.errorWithMessage("Sport is not supported", null)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike loading, this call is not wrapped in a flow and runs on the caller's thread.
     */
    fun saveStatsSettings(isStatsCollapsed: Boolean, statsType: StatsType, tableType: TableType, sport: String?) =
        persistentData.setStatsCollapsed(isStatsCollapsed, statsType, tableType, sport)

}
