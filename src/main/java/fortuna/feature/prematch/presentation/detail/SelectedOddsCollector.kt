/*
 * Turns each list of selected odd numbers into a map from the integer id to a prefixed string. It
 * then replaces the view model's selectedOdds with that map and passes the map downstream.
 */
package fortuna.feature.prematch.presentation.detail

import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.FlowCollector

class SelectedOddsCollector(
    private val downstream: FlowCollector<Map<Int, String>>,
    private val viewModel: PrematchOfferViewModel,
) : FlowCollector<List<Number>?> {
    override suspend fun emit(value: List<Number>?) {
        val map = mutableMapOf<Int, String>()
        // Key is the ticket kind letter, the brand name and the odd id.
        value?.map(Number::toInt)?.forEach { grnum ->
            map[grnum] = "${TicketKind.MAIN.firstLetter}${viewModel.loadBrandUseCase.execute().name}$grnum"
        }
        // The selection is replaced before emitting, so downstream already sees it updated; a null
        // list empties it.
        viewModel.selectedOdds.clear()
        viewModel.selectedOdds.putAll(map)
        downstream.emit(map)
    }
}
