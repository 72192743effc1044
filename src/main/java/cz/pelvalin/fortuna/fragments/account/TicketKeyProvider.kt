/*
 * Packs the ticket kind, id, origin and scanned flag into Koin parameters.
 */
package cz.pelvalin.fortuna.fragments.account

import cz.pelvalin.fortuna.toTicketOrigin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.ticket2.TicketInfo

internal class TicketKeyProvider(private val info: TicketInfo, private val ticketId: String?) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // A null kind or ticketId throws at invoke time, and a null acceptedKind yields a null
        // origin.
        return parametersOf(
            info.kind!!,
            ticketId!!,
            info.acceptedKind?.toTicketOrigin(),
            info.isTicketScanned
        )
    }
}
