/*
 * Koin factory lambda that builds TopLiveEventsViewModel, with every dependency taken from the
 * container and the odd-related ones scoped to live tickets.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Caller parameters are never read. Unlike the other live overview definitions,
 * subscribeOverviewChanges and unsubscribeOverviewUpdates are resolved from the container rather
 * than built here around a shared repository. Both oddStateMapper and oddSelectionPending receive
 * TicketKind.LIVE, so they select the live-ticket variants.
 */
val TopLiveEventsDefinition: Scope.(ParametersHolder) -> TopLiveEventsViewModel = {
    TopLiveEventsViewModel(
        dispatchers = get(),
        loadOverview = get(),
        subscribeOverviewChanges = get(),
        loadComingStream = get(),
        saveFavoriteEvents = get(),
        receiveUserNotification = get(),
        changeSport = get(),
        changeEvent = get(),
        changeFavoriteMatch = get(),
        configuration = get(),
        hockeyCountdown = get(),
        unsubscribeOverviewUpdates = get(),
        string = get(),
        navigation = get(),
        liveNavigation = get(),
        getLiveLocale = get(),
        oddClickDelegate = get(),
        observeJalvedorChanges = get(),
        oddStateMapper = get(parameters = { parametersOf(TicketKind.LIVE) }),
        oddSelectionPending = get(parameters = { parametersOf(TicketKind.LIVE) }),
        isUserLoggedIn = get(),
        teamIconProvider = get(),
        observeFavoriteMatchIds = get(),
        sportIconProvider = get(),
        marketHelper = get(),
        sportProgressProvider = get(),
        isSmartOddsEnabled = get(),
    )
}
