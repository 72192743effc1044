/*
 * Adapts a four-argument function type to the fragment so item views can report event clicks.
 * Every argument is nullable and passed through unchanged.
 */
package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketKind

/**
 * Forwards ticket item event clicks to the fragment.
 */
internal class TicketItemEventCallback(
    private val fragment: TicketFragment,
) : (String?, Int?, TicketKind?, String?) -> Unit {
    override fun invoke(
        matchRef: String?,
        refBetline: Int?,
        ticketKind: TicketKind?,
        eventId: String?,
    ) {
        fragment.onItemEventClick(matchRef, refBetline, ticketKind, eventId)
    }
}
