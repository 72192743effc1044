/*
 * Builds Koin parameters from the ticket kind, id and the fragment's ticket origin.
 */
package cz.pelvalin.fortuna.fragments.account

import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.ticket2.TicketInfo

internal class ParametersProvider(
    private val kind: TicketKind,
    private val ticketId: String,
    private val fragment: TicketDetailBaseFragment,
    private val info: TicketInfo?
) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // The origin is read when invoke runs. The scanned flag is false when info is null. The
        // order is kind, id, origin, scanned.
        return parametersOf(
            kind, ticketId, fragment.ticketOrigin, info != null && info.isTicketScanned
        )
    }
}
