/*
 * Nothing runs until this flow is collected. Each collection subscribes to the source through a
 * fresh ScreenStateCollector bound to the given view model.
 */
package fortuna.feature.prematch.presentation.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateFlow(
    private val source: Flow<PrematchOfferViewModel.OfferData?>,
    private val viewModel: PrematchOfferViewModel,
) : Flow<PrematchOfferViewModel.OfferScreenState?> {
    override suspend fun collect(collector: FlowCollector<PrematchOfferViewModel.OfferScreenState?>) {
        source.collect(ScreenStateCollector(downstream = collector, viewModel = viewModel))
    }
}
