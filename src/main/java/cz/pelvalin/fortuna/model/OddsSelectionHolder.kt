/*
 * Tracks which odd ids and markets are selected for one ticket kind. Confirmed selections are
 * rebuilt from a Ticket, and temporary ones are added and removed in between.
 * updateSelectionsFromTicket is the sync point: it drops temporary ids, refills selections and
 * disabled event ids from the ticket items, and keeps only markets whose odds match an item.
 * Lookups check confirmed selections before temporary ones. Instances are fetched from Koin per
 * ticket kind through the companion get.
 */
package cz.pelvalin.fortuna.model

import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.kind

import kotlin.Deprecated
import org.koin.core.context.GlobalContext

class OddsSelectionHolder constructor(private val kind: TicketKind) {
    private val selections: MutableList<Int> = mutableListOf()
    private val temporarySelections: MutableList<Int> = mutableListOf()
    private val disabledIds: MutableList<String> = mutableListOf()
    private val temporaryMarketSelections: MutableSet<SupportableMarket> = mutableSetOf()
    private val marketSelections: MutableSet<SupportableMarket> = mutableSetOf()

    fun addTemporary(selection: Int, market: SupportableMarket? = null) {
        market?.let { temporaryMarketSelections.add(it) }
        temporarySelections.add(selection)
    }

    /**
     * Returns the id itself when found, so the result only signals membership; null means neither
     * list holds it.
     */
    operator fun get(id: Int): Int? {
        return selections.firstOrNull { it == id } ?: temporarySelections.firstOrNull { it == id }
    }

    fun getCurrentSelectedOddIds(): List<Int> {
        // Locks on the list and returns a copy, so callers get a snapshot rather than the live
        // list.
        synchronized(selections) {
            return selections.toList()
        }
    }

    fun getCurrentMarketSelections(): List<SupportableMarket> {
        synchronized(marketSelections) {
            return marketSelections.toList()
        }
    }

    fun isOddDisabled(infoId: String) = disabledIds.contains(infoId)

    fun removeTemporary(selection: Int, market: SupportableMarket? = null) {
        market?.let { temporaryMarketSelections.remove(it) }
        temporarySelections.remove(selection)
    }

    fun updateSelectionsFromTicket(ticket: Ticket?) {
        // Temporary ids are cleared even for a null ticket or one of another kind.
        temporarySelections.clear()

        // The let lambda returns Unit for any non-null ticket, so the elvis branch clearing
        // temporary markets runs only when the ticket is null.
        ticket?.let { newTicket ->
            if (newTicket.kind == kind) {
                synchronized(selections) {
                    selections.clear()
                    newTicket.items?.forEach {
                        it.selectedId?.also { selectedId -> selections.add(selectedId) }
                    }
                }

                synchronized(disabledIds) {
                    disabledIds.clear()
                    newTicket.items?.forEach {
                        it.eventId?.also { eventId ->
                            if (it.builtBetId != null) {
                                disabledIds.add(eventId)
                            }
                        }
                    }
                }

                // Keeps only markets that have an odd matching some ticket item
                val removeMarketSelections = mutableListOf<SupportableMarket>()
                synchronized(marketSelections) {
                    (temporaryMarketSelections + marketSelections).forEach { market ->
                        if (newTicket.items.orEmpty().any { ticketItem ->
                                market.odds?.firstOrNull { odd ->
                                    odd.marketId?.substring(3)?.toIntOrNull() == ticketItem.itemId
                                } != null
                            }) {
                            removeMarketSelections.add(market)
                        }
                    }
                    // Matched temporary markets are promoted into marketSelections, and unmatched
                    // markets from both sets are discarded.
                    temporaryMarketSelections.clear()
                    marketSelections.clear()
                    marketSelections.addAll(removeMarketSelections)
                }
            }
        } ?: temporaryMarketSelections.clear()
    }

    /**
     * Same lookup as get but takes a nullable id; a null id matches nothing because the lists hold
     * only non-null ints.
     */
    fun getSelectedTipIdByInfo(infoId: Int?): Int? =
        selections.firstOrNull { it == infoId } ?: temporarySelections.firstOrNull { it == infoId }

    companion object {
        @JvmStatic
        operator fun get(kind: TicketKind): OddsSelectionHolder {
            // Asks Koin for this class under the qualifier kind(kind), so holders are looked up by
            // ticket kind.
            return GlobalContext.get().get(OddsSelectionHolder::class, kind(kind), null) as OddsSelectionHolder
        }
    }
}
