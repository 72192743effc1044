package melnotro.markets

import fortuna.core.odds.data.MatchDetailModel
import kotlinx.coroutines.flow.Flow
import melnotro.result.ApiState

/**
 * One prematch match with its markets: observed, and reloaded on demand.
 */
interface MarketsDataSource {
    fun observeMatch(): Flow<ApiState<MatchDetailModel>>

    suspend fun refreshData()
}
