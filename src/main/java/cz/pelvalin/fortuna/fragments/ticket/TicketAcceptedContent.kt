package cz.pelvalin.fortuna.fragments.ticket

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.pelvalin.fortuna.viewholders.ticket.ticketAcceptedScreen
import melnotro.callback2.TicketListener

/**
 * Compose content showing the accepted ticket screen.
 */
internal class TicketAcceptedContent(
    private val fragment: TicketFragment,
    private val buttonsListener: TicketListener,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // When the changed flags show nothing new and the composer allows skipping, the group is
        // skipped and no actions are rebuilt.
        if ((int and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Start and end are both gated on tracing, so they stay paired.
        if (isTraceInProgress()) {
            traceEventStart(1335937972, int, -1, "cz.pelvalin.fortuna.fragments.ticket.TicketFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (TicketFragment.kt:175)")
        }
        // New action objects are made on each composition and read the fragment only when invoked.
        ticketAcceptedScreen(
            TicketCloseAction(fragment),
            TicketButtonsAction(fragment, buttonsListener),
            EvlaFenAction(fragment),
            TicketIdProvider(fragment),
            fragment.ticketKind,
            composer,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
