/*
 * Holds a function object that Koin calls at resolution time to get a parameter holder naming
 * TicketKind.MAIN.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Injection parameters selecting the main ticket
object MainTicketParamsFirst : () -> ParametersHolder {
    override fun invoke() = parametersOf(TicketKind.MAIN)
}
