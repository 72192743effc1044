package cz.pelvalin.fortuna.fragments.ticket

import cz.pelvalin.fortuna.utils.navigation.Navigation

/**
 * Refreshes the parent tickets screen, finishes the activity and opens the ticket history.
 */
internal class TicketCloseAction(
    private val fragment: TicketFragment,
) : () -> Unit {
    override fun invoke() {
        // The parent screen is refreshed before this activity closes.
        fragment.ticketsFragment?.refreshTicketFragments()
        // finish() only schedules closing, so requireActivity() below still returns the activity.
        fragment.activity?.finish()
        Navigation.launchUri(fragment.requireActivity(), Navigation.ticketHistoryUri, null)
    }
}
