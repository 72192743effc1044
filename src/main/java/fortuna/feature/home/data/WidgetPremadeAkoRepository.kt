package fortuna.feature.home.data

import kotlinx.coroutines.flow.Flow

/**
 * The premade accumulators of the home widget: loadData fetches them, observe replays the last result.
 */
interface WidgetPremadeAkoRepository {
    suspend fun loadData()

    fun observe(): Flow<PrematchAkoDataResult>
}
