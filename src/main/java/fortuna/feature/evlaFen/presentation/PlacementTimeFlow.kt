/*
 * Adapts a flow of placement-filter lists into a flow of filter selectors by routing each value
 * through PlacementTimeCollector.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import fortuna.feature.evlaFen.model.EvlaFenConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlacementTimeFlow(
    private val upstream: Flow<List<EvlaFenConfiguration.PlacementFilter>>,
    private val model: BaseFilterViewModel
) :
    Flow<FilterType.Selector<*>> {
    /**
     * Each call to collect subscribes to the upstream flow again.
     */
    override suspend fun collect(collector: FlowCollector<FilterType.Selector<*>>) {
        upstream.collect(PlacementTimeCollector(collector, model))
    }
}
