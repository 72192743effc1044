/*
 * Projects each upstream PagingState to its data field, one value per state. The body is the same
 * as PagingDataFlow's.
 */
package fortuna.feature.evlaFen.presentation

import melnotro.paging.PagingResult.PagingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagingDataSecondFlow(
    private val upstream: Flow<PagingState>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            collector.emit(it.data)
        }
    }
}
