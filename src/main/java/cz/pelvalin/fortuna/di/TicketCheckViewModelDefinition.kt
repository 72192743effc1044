/*
 * Koin definition for the ticket check view model. It always takes the main-ticket jalvedor
 * repository, whatever parameters are passed, as the bet builder definitions do.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketCheckViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketCheckViewModelDefinition : (Scope, ParametersHolder) -> TicketCheckViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TicketCheckViewModel(
        jalvedorRepository = scope.get(ticketQualifier(TicketKind.MAIN, false)),
    )
}
