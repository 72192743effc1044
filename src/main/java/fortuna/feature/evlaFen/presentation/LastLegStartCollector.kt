/*
 * Turns each list of chosen last-leg endings into a single-selection filter selector and emits it
 * downstream. The title comes from the model's string provider and the labels from an
 * EndingLabelFunction built on the same model.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.FlowCollector

internal class LastLegStartCollector(
    private val downstream: FlowCollector<FilterType.Selector<*>>,
    private val model: BaseFilterViewModel
) : FlowCollector<List<JalvedorRequestOptions.Ending>> {
    /**
     * Runs once per upstream list and suspends until the downstream collector takes the selector.
     * The six fixed endings sit in the slot that SettlementStatusCollector fills with the
     * configuration's orderBy.
     */
    override suspend fun emit(value: List<JalvedorRequestOptions.Ending>) {
        downstream.emit(
            FilterType.Selector.create(
                model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME),
                value,
                listOf(
                    JalvedorRequestOptions.Ending.TODAY,
                    JalvedorRequestOptions.Ending.TOMORROW,
                    JalvedorRequestOptions.Ending.H1,
                    JalvedorRequestOptions.Ending.H3,
                    JalvedorRequestOptions.Ending.TMW_PLUS_1,
                    JalvedorRequestOptions.Ending.TMW_PLUS_2
                ),
                model.selectedSports,
                singleSelection = true,
                labelFunction = EndingLabelFunction(model)
            )
        )
    }
}
