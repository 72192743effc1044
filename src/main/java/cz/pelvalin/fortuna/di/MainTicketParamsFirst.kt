package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind
import melnotro.g10.ParametersHolder
import melnotro.g10.parametersOf

// Injection parameters selecting the main ticket
object MainTicketParamsFirst : () -> ParametersHolder {
    /**
     * parametersOf builds a new holder on every call.
     */
    override fun invoke() = parametersOf(TicketKind.MAIN)
}
