/*
 * Adapts a flow of ending lists into a flow of filter selectors by routing each upstream value
 * through LastLegStartCollector.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastLegStartFlow(
    private val upstream: Flow<List<JalvedorRequestOptions.Ending>>,
    private val model: BaseFilterViewModel
) : Flow<FilterType.Selector<*>> {
    /**
     * Each call to collect starts a new collection of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<FilterType.Selector<*>>) {
        upstream.collect(LastLegStartCollector(collector, model))
    }
}
