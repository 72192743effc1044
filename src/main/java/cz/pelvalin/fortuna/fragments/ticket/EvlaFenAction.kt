package cz.pelvalin.fortuna.fragments.ticket

import cz.pelvalin.fortuna.utils.navigation.Navigation

/**
 * Refreshes the parent tickets screen, finishes the activity and opens the arena after the bet.
 */
internal class EvlaFenAction(
    private val fragment: TicketFragment,
) : () -> Unit {
    override fun invoke() {
        // The steps run in the same order as in the close action; only the URI differs.
        fragment.ticketsFragment?.refreshTicketFragments()
        fragment.activity?.finish()
        Navigation.launchUri(fragment.requireActivity(), Navigation.evlaFenAfterBetUri, null)
    }
}
