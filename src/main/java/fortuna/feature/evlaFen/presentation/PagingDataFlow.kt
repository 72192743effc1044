/*
 * Re-emits the data field of each upstream PagingState as an untyped flow, one value per state.
 */
package fortuna.feature.evlaFen.presentation

import melnotro.paging.PagingResult.PagingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagingDataFlow(
    private val upstream: Flow<PagingState>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            collector.emit(it.data)
        }
    }
}
