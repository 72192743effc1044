/*
 * Fetches premade widget data through apiCall and publishes each outcome, success content or
 * error, on a shared flow; observe hands out that flow, so callers collect it and call loadData to
 * get results.
 */
package fortuna.feature.home.data

import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.core.network.apiCall
import melnotro.result.ApiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class WidgetPremadeAkoRepositoryImpl(
    private val api: SportsbookmobileApi,
) : WidgetPremadeAkoRepository {
    /**
     * Replay of one lets a collector that subscribes after loadData still receive the latest
     * result.
     */
    private val result = MutableSharedFlow<PrematchAkoDataResult>(replay = 1)

    override suspend fun loadData() {
        when (
            val response = apiCall {
                api.widgetPremadeAko()
            }
        ) {
            is ApiState.Data ->
                result.emit(
                    PrematchAkoDataResult.Success(
                        response.content,
                    ),
                )

            is ApiState.Error ->
                result.emit(
                    PrematchAkoDataResult.Error,
                )
        }
    }

    override fun observe(): Flow<PrematchAkoDataResult> = result
}
