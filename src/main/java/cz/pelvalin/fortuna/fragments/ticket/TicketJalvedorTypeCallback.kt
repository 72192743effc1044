package cz.pelvalin.fortuna.fragments.ticket

import fortuna.core.ticket.data.TicketSource

/**
 * Forwards jalvedor type changes to the fragment.
 */
internal class TicketJalvedorTypeCallback(
    private val fragment: TicketFragment,
) : (TicketSource) -> Unit {
    override fun invoke(p1: TicketSource) {
        // The new source is passed on unchanged; nothing is stored here.
        fragment.onJalvedorTypeChanged(p1)
    }
}
