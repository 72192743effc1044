/*
 * Turns each list of current filters from upstream into a Jalvedor-type Selector, so the selector
 * is rebuilt whenever those filters change. All values come from the model's configuration,
 * extraction uses model.jalvedorTypes, labels come from JalvedorTypeLabel, and all values start
 * selected.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectorFlow(
    private val upstream: Flow<List<FilterType>>,
    private val model: BaseFilterViewModel,
) : Flow<FilterType.Selector> {
    override suspend fun collect(collector: FlowCollector<FilterType.Selector>) {
        upstream.collect {
            // A fresh Selector and JalvedorTypeLabel are built for every upstream list, with the
            // title string looked up again each time.
            val selector =
                FilterType.Selector.create(
                    title = model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_TYPE),
                    filters = it,
                    allValues = model.evlaFenConfiguration.jalvedorTypes,
                    extractFunction = model.jalvedorTypes,
                    allSelected = true,
                    labelId = JalvedorTypeLabel(model),
                )
            // Emission is sequential: the next upstream list is not handled until the collector
            // returns from this emit.
            collector.emit(selector)
        }
    }
}
