package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind
import melnotro.g10.ParametersHolder
import melnotro.g10.parametersOf

// Injection parameters selecting the main ticket
object MainTicketParamsSecond : () -> ParametersHolder {
    /**
     * This passes the same parameters as MainTicketParamsFirst, but for a separate lookup.
     */
    override fun invoke() = parametersOf(TicketKind.MAIN)
}
