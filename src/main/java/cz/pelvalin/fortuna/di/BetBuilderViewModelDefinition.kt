package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BetBuilderViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the bet builder view model against the main-ticket jalvedor repository; it reads no
 * injection parameters.
 */
private object BetBuilderViewModelDefinition : (Scope, ParametersHolder) -> BetBuilderViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BetBuilderViewModel = BetBuilderViewModel(
        configuration = scope.get(),
        persistentData = scope.get(),
        jalvedorRepository = scope.get(ticketQualifier(TicketKind.MAIN, false))
    )

}
