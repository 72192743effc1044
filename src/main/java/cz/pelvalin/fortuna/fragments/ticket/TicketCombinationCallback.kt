/*
 * Adapts a three-argument function type to the fragment, so UI code can mark combination groups.
 */
package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketKind

/**
 * Forwards combination marking to the fragment.
 */
internal class TicketCombinationCallback(
    private val fragment: TicketFragment,
) : (TicketKind, Int, Boolean) -> Unit {
    override fun invoke(ticketKind: TicketKind, groupIndex: Int, marked: Boolean) {
        // Arguments are passed through unchanged.
        fragment.onCombinationMarked(ticketKind, groupIndex, marked)
    }
}
