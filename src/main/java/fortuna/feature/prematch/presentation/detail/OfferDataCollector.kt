/*
 * Collects offer data and passes the current match detail and the emitted items to the view
 * model's supporting-odds processing.
 */
package fortuna.feature.prematch.presentation.detail

import kotlinx.coroutines.flow.FlowCollector

class OfferDataCollector(
    private val viewModel: PrematchOfferViewModel,
) : FlowCollector<PrematchOfferViewModel.OfferData?> {
    override suspend fun emit(value: PrematchOfferViewModel.OfferData?) = applyOfferData(value)

    private fun applyOfferData(data: PrematchOfferViewModel.OfferData?) {
        // Nothing happens while no match detail is loaded, but a null emission still runs and
        // passes null items.
        viewModel.matchDetailState.value?.let { detail ->
            viewModel.processSupportingOdds(
                detail,
                data?.items,
            )
        }
    }
}
