/*
 * Adapts a flow of settlement-state lists into a flow of filter selectors through
 * SettlementStatusCollector.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettlementStatusFlow(
    private val upstream: Flow<List<JalvedorState>>,
    private val model: BaseFilterViewModel
) :
    Flow<FilterType.Selector<*>> {
    /**
     * Each collector gets its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<FilterType.Selector<*>>) {
        upstream.collect(SettlementStatusCollector(collector, model))
    }
}
