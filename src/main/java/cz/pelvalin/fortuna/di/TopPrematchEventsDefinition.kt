package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The caller's parameters are not read. The odds matrix provider is resolved with TicketKind.MAIN
 * rather than LIVE. All other dependencies resolve by type without parameters.
 */
val TopPrematchEventsDefinition: Scope.(ParametersHolder) -> TopPrematchEventsViewModel = {
    TopPrematchEventsViewModel(
        localisationManager = get(),
        jalvedorFlowSource = get(),
        loadPrematchOverviewUseCase = get(),
        oddStateMapper = get(),
        oddsMatrixProvider = get(parameters = { parametersOf(TicketKind.MAIN) }),
        teamIconImageSourceProvider = get(),
        homeNavigationController = get(),
        jalvedorStateSource = get(),
        prematchMarketListener = get(),
        dateFormatter = get(),
        repository = get(),
        upcomingEventGrouper = get(),
        supportingOddsRules = get()
    )
}
