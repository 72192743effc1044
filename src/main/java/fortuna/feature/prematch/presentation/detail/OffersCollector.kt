/*
 * For each selected-odds map, reruns supporting-odds processing on the offer currently held in
 * offerState; the map's contents are never read.
 */
package fortuna.feature.prematch.presentation.detail

import kotlinx.coroutines.flow.FlowCollector

// Re-publishes the current offer whenever the selected odds change.
class OffersCollector(
    private val viewModel: PrematchOfferViewModel,
) : FlowCollector<Map<Int, String>> {
    override suspend fun emit(value: Map<Int, String>) = applyOffers(value)

    private fun applyOffers(map: Map<Int, String>) {
        val offerData = viewModel.offerState.value
        // Skipped when there is no offer, the offer has no detail, or no card states can be built
        // for it.
        if (offerData?.detail != null && offerData.buildCardStates() != null) {
            viewModel.processSupportingOdds(
                offerData.detail,
                offerData.items,
            )
        }
    }
}
