/*
 * Builds the accepted-ticket Compose screen by wrapping the fragment in small action objects, so
 * each control on the screen calls back into the fragment.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.compose.runtime.Composable
import cz.pelvalin.fortuna.viewholders.ticket.TicketAcceptedScreen
import melnotro.callback2.TicketListener

/**
 * Compose content showing the accepted ticket screen.
 */
@Composable
internal fun TicketAcceptedContent(
    fragment: TicketFragment,
    buttonsListener: TicketListener,
) {
    // Arguments are positional, and the first three share the () -> Unit type, so their order must
    // match the screen's parameters.
    TicketAcceptedScreen(
        TicketCloseAction(fragment),
        TicketButtonsAction(fragment, buttonsListener),
        EvlaFenAction(fragment),
        TicketIdProvider(fragment),
        fragment.ticketKind,
    )
}
