/*
 * Gives Koin, each time it is invoked during resolution, a parameter holder whose single value is
 * TicketKind.MAIN.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Injection parameters selecting the main ticket
object MainTicketParamsSecond : () -> ParametersHolder {
    override fun invoke() = parametersOf(TicketKind.MAIN)
}
