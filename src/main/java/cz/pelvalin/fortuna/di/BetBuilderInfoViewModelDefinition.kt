package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object BetBuilderInfoViewModelDefinition : (Scope, ParametersHolder) -> BetBuilderInfoViewModel {
    /**
     * Parameter 0 must be the match id as a String. The jalvedor repository is always the
     * main-ticket one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BetBuilderInfoViewModel = BetBuilderInfoViewModel(
        matchId = parameters.elementAt(0, String::class),
        jalvedorRepository = scope.get(ticketQualifier(TicketKind.MAIN, false)),
        appDispatchers = scope.get()
    )
}
