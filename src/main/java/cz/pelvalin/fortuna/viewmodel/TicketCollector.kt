/*
 * Copies each ticket update into the view model and the shared flow, then fetches bet-builder
 * sub-market info for built bets and sets the error state. collectLatest drops unfinished fetches
 * when a newer ticket arrives.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.MutableLiveData
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class TicketCollector(
    private val result: Flow<TicketData?>,
    private val model: TicketViewModel,
    private val sharedFlow: MutableSharedFlow<TicketData?>
) {
    suspend operator fun invoke() {
        result.collectLatest {
            // Read before setTicketData so the item-count check compares against the old ticket.
            val previousTicketData = model.ticketData
            model.setTicketData(it)
            sharedFlow.emit(it)
            // Keyed by builtBetId, and an outcome that is not found stores null under its id.
            val outcomesInfo = buildMap<String, List<ZennolinBetBuilderSubMarketInfo>?> {
                it?.ticket?.items?.mapNotNull {
                    it.builtBetId
                }?.forEach {
                    put(
                        it,
                        model.jalvedorRepository.fetchOutcome(it)?.betBuilderSubMarketInfo
                    )
                }
            }


            val error =
                    if (it?.ticket?.isEmpty() == true) {
                        // For example, a main ticket dropping from 3 items to 0 shows the
                        // arena-not-found text, while an unchanged count clears the error.
                        if ((it.ticket?.itemsCount != previousTicketData?.ticket?.itemsCount) && it.ticket?.kind == TicketKind.MAIN) model.strings[StringKey.TICKET_ARENA_NOT_FOUND] else null
                    } else {
                        null
                    }
            model.errorState.update { error }

            // Skipped when no item has a built bet, which leaves the last published map in place.
            if (outcomesInfo.isNotEmpty()) (model.errorLiveData as MutableLiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?>).value = outcomesInfo
        }
    }

}
