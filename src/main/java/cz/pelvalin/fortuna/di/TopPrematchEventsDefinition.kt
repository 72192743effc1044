package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The caller's parameters are not read. The pending odd selections are resolved with TicketKind.MAIN
 * rather than LIVE. All other dependencies resolve by type without parameters.
 */
val TopPrematchEventsDefinition: Scope.(ParametersHolder) -> TopPrematchEventsViewModel = {
    TopPrematchEventsViewModel(
        string = get(),
        sportIconProvider = get(),
        loadPrematchOverview = get(),
        oddStateMapper = get(),
        oddSelectionPending = get(parameters = { parametersOf(TicketKind.MAIN) }),
        teamIconProvider = get(),
        navigation = get(),
        observeJalvedorChanges = get(),
        oddClickDelegate = get(),
        dateTimeFormat = get(),
        remoteConfig = get(),
        groupMatchesByLeague = get(),
        oddsHelper = get()
    )
}
