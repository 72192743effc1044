package cz.pelvalin.fortuna.fragments.account

import cz.pelvalin.fortuna.toTicketOrigin
import melnotro.g10.ParametersHolder
import melnotro.g10.b_2
import app.ticket2.TicketInfo

internal class TicketKeyProvider(private val info: TicketInfo, private val ticketId: String?) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // Throws NullPointerException if info.kind or ticketId is null when invoked, not at
        // construction.
        return b_2.b(
            info.kind!!,
            ticketId!!,
            info.acceptedKind?.toTicketOrigin(),
            info.isTicketScanned
        )
    }
}
