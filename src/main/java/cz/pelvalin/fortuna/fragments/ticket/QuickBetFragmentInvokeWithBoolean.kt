/*
 * Records the pending flag and mirrors it in the footer's loading state.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal operator fun QuickBetFragment.invoke(p1: Boolean) {
    isPending = p1
    ticketFooterControls.setLoadingState(p1, ticketData?.ticket)
}
