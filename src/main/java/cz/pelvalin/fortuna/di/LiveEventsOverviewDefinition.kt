/*
 * Koin factory lambda that builds LiveEventsOverviewViewModel for an optional sport taken from the
 * caller's parameters. Most dependencies are resolved by type from the scope, but the overview
 * subscription and unsubscription objects are built here.
 */
package cz.pelvalin.fortuna.di

import app.home.LiveOverviewSource
import app.io.StatefulRepository
import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel
import melnotro.matchdetail2.MatchRefreshUseCase
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * The first caller parameter is destructured as a nullable sportsId and passed on as sportType.
 * One StatefulRepository instance is fetched once and handed to both LiveOverviewSource and
 * MatchRefreshUseCase, so subscribing and unsubscribing act on the same object. Only
 * oddStateMapper receives TicketKind.LIVE; oddSelectionPending is resolved without parameters.
 */
internal val LiveEventsOverviewDefinition: Scope.(ParametersHolder) -> LiveEventsOverviewViewModel = { (sportsId: String?) ->
    val overview = get<StatefulRepository>()
    LiveEventsOverviewViewModel(
        dispatchers = get(),
        loadOverview = get(),
        subscribeOverviewChanges = LiveOverviewSource(overview, get()),
        loadComingStream = get(),
        saveFavoriteEvents = get(),
        receiveUserNotification = get(),
        changeSport = get(),
        changeEvent = get(),
        changeFavoriteMatch = get(),
        configuration = get(),
        hockeyCountdown = get(),
        unsubscribeOverviewUpdates = MatchRefreshUseCase(overview),
        string = get(),
        navigation = get(),
        getLiveLocale = get(),
        oddClickDelegate = get(),
        observeJalvedorChanges = get(),
        oddStateMapper = get(parameters = { parametersOf(TicketKind.LIVE) }),
        oddSelectionPending = get(),
        isUserLoggedIn = get(),
        teamIconProvider = get(),
        liveNavigation = get(),
        observeFavoriteMatchIds = get(),
        sportIconProvider = get(),
        marketHelper = get(),
        sportProgressProvider = get(),
        isSmartOddsEnabled = get(),
        observeLiveFilters = get(),
        updateLiveFilters = get(),
        matchesFilter = get(),
        mapFilters = get(),
        sportType = sportsId
    )
}
