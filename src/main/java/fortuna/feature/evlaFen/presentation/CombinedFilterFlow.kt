/*
 * Merges several FilterType flows into one flow of lists, holding the latest value from each
 * source in the order the flows were passed.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CombinedFilterFlow(
    private vararg val flows: Flow<FilterType>,
) : Flow<List<FilterType>> {
    override suspend fun collect(collector: FlowCollector<List<FilterType>>) {
        // Nothing is emitted until every source flow has emitted at least once.
        combineTransform(*flows) {
            emit(it.toList<FilterType>())
        }.collect(collector)
    }
}
