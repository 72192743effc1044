package cz.pelvalin.fortuna.fragments.ticket

/**
 * Accepting is left to the ticket view model; its result goes to SendResultHandler. The fragment
 * changes no state of its own here.
 */
internal fun QuickBetFragment.acceptClick() {
    val handler = SendResultHandler(this)
    requireTicketViewModel().acceptTicket(false).observe(viewLifecycleOwner) { handler(it) }
}
