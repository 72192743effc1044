package cz.pelvalin.fortuna.fragments.ticket

import melnotro.callback2.TicketListener

/**
 * Forwards the current ticket id to the buttons listener, if there is one.
 */
internal class TicketButtonsAction(
    private val fragment: TicketFragment,
    private val buttonsListener: TicketListener,
) : () -> Unit {
    override fun invoke() {
        // Without a ticket id the listener is never called and the click does nothing.
        fragment.ticketId?.let { ticketId ->
            buttonsListener.onMessage(ticketId)
        }
    }
}
