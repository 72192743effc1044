/*
 * Turns each list of settlement states into a multi-selection filter selector and emits it
 * downstream, labelled through JalvedorStateLabelFunction.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.filter.presentation.FilterType
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.flow.FlowCollector

internal class SettlementStatusCollector(
    private val downstream: FlowCollector<FilterType.Selector<*>>,
    private val model: BaseFilterViewModel
) : FlowCollector<List<JalvedorState>> {
    /**
     * Unlike the other collectors, the option order comes from model.filterConfiguration.orderBy
     * instead of a fixed list, and the selection comes from model.jalvedorStates.
     */
    override suspend fun emit(value: List<JalvedorState>) {
        downstream.emit(
            FilterType.Selector.create(
                model.stringProvider.getString(StringKey.TICKET_ARENA_FILTER_TICKET_SETTLEMENT_STATUS),
                value,
                model.filterConfiguration.orderBy,
                model.jalvedorStates,
                singleSelection = false,
                labelFunction = JalvedorStateLabelFunction(model)
            )
        )
    }
}
