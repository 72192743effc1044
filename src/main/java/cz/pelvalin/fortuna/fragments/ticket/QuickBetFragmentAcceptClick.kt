package cz.pelvalin.fortuna.fragments.ticket

/**
 * Accepting is left to the ticket view model. The fragment changes no state of its own here.
 */
internal fun QuickBetFragment.acceptClick() {
    requireTicketViewModel().acceptTicket(false)
}
