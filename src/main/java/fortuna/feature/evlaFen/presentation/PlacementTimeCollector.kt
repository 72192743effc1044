/*
 * Turns each list of chosen placement-time filters into a multi-selection filter selector and
 * emits it downstream. The title comes from the model's string provider, the labels from
 * PlacementFilterLabelFunction, and the current selection from model.placementFilters.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.EvlaFenConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal class PlacementTimeCollector(
    private val downstream: FlowCollector<FilterType.Selector<*>>,
    private val model: BaseFilterViewModel
) : FlowCollector<List<EvlaFenConfiguration.PlacementFilter>> {
    /**
     * Runs once per upstream list and suspends until downstream accepts the selector. HOUR,
     * HOURS_12, DAY and WEEK are always offered in this fixed order, whatever the incoming list
     * holds.
     */
    override suspend fun emit(value: List<EvlaFenConfiguration.PlacementFilter>) {
        downstream.emit(
            FilterType.Selector.create(
                model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_PLACEMENT_TIME),
                value,
                listOf(
                    EvlaFenConfiguration.PlacementFilter.HOUR,
                    EvlaFenConfiguration.PlacementFilter.HOURS_12,
                    EvlaFenConfiguration.PlacementFilter.DAY,
                    EvlaFenConfiguration.PlacementFilter.WEEK
                ),
                model.placementFilters,
                singleSelection = false,
                labelFunction = PlacementFilterLabelFunction(model)
            )
        )
    }
}
