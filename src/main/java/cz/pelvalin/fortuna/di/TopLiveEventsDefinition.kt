package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Builds the top live events view model from the Koin scope. The caller's parameters are not read.
 * Only the odd state mapper and odds matrix provider take a parameter, TicketKind.LIVE, so they
 * resolve to their live ticket variants.
 */
val TopLiveEventsDefinition: Scope.(ParametersHolder) -> TopLiveEventsViewModel = {
    TopLiveEventsViewModel(
        dispatcherProvider = get(),
        prematchMatchesInteractor = get(),
        overviewInteractor = get(),
        matchesStatsProvider = get(),
        saveFavoriteMatchIdsUseCase = get(),
        userProfileProvider = get(),
        liveOverviewReducer = get(),
        liveOverviewChangeHandler = get(),
        changeFavoriteMatchUseCase = get(),
        configuration = get(),
        liveGameTimeUpdater = get(),
        oddsRefreshUseCase = get(),
        localisationManager = get(),
        homeNavigationController = get(),
        tracker = get(),
        stringSupplier = get(),
        liveEventTreeListener = get(),
        jalvedorFlowSource = get(),
        oddStateMapper = get(parameters = { parametersOf(TicketKind.LIVE) }),
        oddsMatrixProvider = get(parameters = { parametersOf(TicketKind.LIVE) }),
        userFlagChecker = get(),
        teamIconImageSourceProvider = get(),
        favoritesFlowProvider = get(),
        supportCalculator = get(),
        keyIndexResolver = get(),
        flagOneAngTwoFunction = get(),
        smartOddsFeature = get(),
    )
}
