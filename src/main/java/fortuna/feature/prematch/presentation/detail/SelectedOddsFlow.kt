/*
 * Wraps a flow of odd-number lists so that every collection goes through a new
 * SelectedOddsCollector, which updates the view model's selection and emits the maps.
 */
package fortuna.feature.prematch.presentation.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedOddsFlow(
    private val source: Flow<List<Number>?>,
    private val viewModel: PrematchOfferViewModel,
) : Flow<Map<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Map<Int, String>>) {
        source.collect(SelectedOddsCollector(downstream = collector, viewModel = viewModel))
    }
}
