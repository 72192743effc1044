/*
 * Turns each offer-data emission into a full screen state for the downstream collector. It
 * combines the offer with the view model's current filter, selection flag, note, live id and
 * localised labels. A null emission is forwarded as null.
 */
package fortuna.feature.prematch.presentation.detail

import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class ScreenStateCollector(
    private val downstream: FlowCollector<PrematchOfferViewModel.OfferScreenState?>,
    private val viewModel: PrematchOfferViewModel,
) : FlowCollector<PrematchOfferViewModel.OfferData?> {
    override suspend fun emit(value: PrematchOfferViewModel.OfferData?) {
        downstream.emit(
            value?.let {
                PrematchOfferViewModel.OfferScreenState(
                    filterState = viewModel.filterState,
                    offerData = it,
                    hasSelectedOdds = viewModel.selectedOdds.isNotEmpty(),
                    note = viewModel.note,
                    liveId = viewModel.liveId,
                    redirect = viewModel.strings[StringKey.MATCH_DETAIL_UPCOMING_REDIRECT_SHOW].uppercase(Locale.ROOT),
                    liveTicket = viewModel.strings[StringKey.TICKET_FAB_KIND_LIVE].uppercase(Locale.ROOT),
                    redirectMarkets = viewModel.strings[StringKey.HOMEPAGE_UPCOMING_EVENTS_REDIRECT_MARKETS].uppercase(Locale.ROOT),
                    onFilterSelected = FilterSelectionHandler(viewModel),
                )
            },
        )
    }
}
