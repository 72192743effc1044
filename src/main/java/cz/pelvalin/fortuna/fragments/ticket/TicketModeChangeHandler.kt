/*
 * Callback that forwards each TicketMode change to TicketFragment.ticketModeChanged without
 * transforming it.
 */
package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketMode

internal class TicketModeChangeHandler(
    private val receiver: TicketFragment,
) : (TicketMode) -> Unit {
        override fun invoke(mode: TicketMode) {
            receiver.ticketModeChanged(mode)
        }
    }
