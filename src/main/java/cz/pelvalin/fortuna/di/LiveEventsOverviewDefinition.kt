package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The first caller parameter is destructured as the sports id String and passed unchanged. Every
 * creation must therefore supply it. The odd state mapper and odds matrix provider resolve with
 * TicketKind.LIVE. All other dependencies resolve by type from the scope.
 */
val LiveEventsOverviewDefinition: Scope.(ParametersHolder) -> LiveEventsOverviewViewModel = { (sportsId: String) ->
    LiveEventsOverviewViewModel(
        dispatcherProvider = get(),
        lastSubscribed = get(),
        liveOverviewSource = get(),
        matchStatsProvider = get(),
        saveFavoriteMatchIdsUseCase = get(),
        userProfileProvider = get(),
        liveOverviewReducer = get(),
        liveOverviewChangeHandler = get(),
        changeFavoriteMatchUseCase = get(),
        configuration = get(),
        liveGameTimeUpdater = get(),
        matchRefreshUseCase = get(),
        localisationManager = get(),
        homeNavigationController = get(),
        stringSupplier = get(),
        jalvedorFlowSource = get(),
        oddStateMapper = get(parameters = { parametersOf(TicketKind.LIVE) }),
        oddsMatrixProvider = get(parameters = { parametersOf(TicketKind.LIVE) }),
        teamIconImageSourceProvider = get(),
        liveEventTreeListener = get(),
        userFlagChecker = get(),
        tracker = get(),
        favoritesFlowProvider = get(),
        supportCalculator = get(),
        keyIndexResolver = get(),
        flagOneAngTwoFunction = get(),
        smartOddsFeature = get(),
        sportStatesProvider = get(),
        leaguesUpdater = get(),
        eventMatchFilter = get(),
        liveFiltersMapper = get(),
        sportsId = sportsId
    )
}
