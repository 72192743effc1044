package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for TicketListViewModel.
 * Invokes TicketListViewModel(...) using constructor dependencies resolved from Koin and the provided parameters.
 */
internal object TicketListViewModelDefinition : (Scope, ParametersHolder) -> TicketListViewModel {
    /**
     * Parameters are read by position in the order limit, clearData, singleTicket, filterKey, and
     * each is cast to the declared type.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): TicketListViewModel {
        // filterKey is used three times: as the repository qualifier, as a forwarded parameter and
        // as userId.
        val (limit: Int, clearData: Boolean, singleTicket: Boolean, filterKey: String) = defParams
        // Every call builds a new view model. The repository is still resolved through its own
        // definition.
        return TicketListViewModel(
            // The list repository is qualified by the filter key and receives all list parameters
            ticketListRepository = scope.get(named(filterKey)) { parametersOf(limit, clearData, singleTicket, filterKey) },
            ticketFilterRepository = scope.get(),
            userRepository = scope.get(),
            filterKey = filterKey,
            configuration = scope.get(),
            observeIsUserLoggedIn = scope.get()
        )
    }
}
