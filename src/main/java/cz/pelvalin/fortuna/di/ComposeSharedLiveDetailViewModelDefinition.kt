package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.ComposeSharedLiveDetailViewModelImpl
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComposeSharedLiveDetailViewModelDefinition : (Scope, ParametersHolder) -> ComposeSharedLiveDetailViewModelImpl {

    /**
     * Every dependency comes from the scope, and parameters are unused. Only the jalvedor
     * repository is qualified, taking the live-ticket one. Every other argument must resolve by
     * type alone. Named arguments keep this mapping independent of constructor parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposeSharedLiveDetailViewModelImpl = ComposeSharedLiveDetailViewModelImpl(
        configuration = scope.get(),
        loadMatchCase = scope.get(),
        subscribeDetailChanges = scope.get(),
        unsubscribeLiveDetailUpdates = scope.get(),
        updateLiveDetail = scope.get(),
        removeLiveDetail = scope.get(),
        createEventInfo = scope.get(),
        updateLiveDetailFilter = scope.get(),
        translations = scope.get(),
        jalvedorChanges = scope.get(),
        createMatchDetailStatistics = scope.get(),
        marketsSupportingOddsHelper = scope.get(),
        getLiveDetailPages = scope.get(),
        string = scope.get(),
        getSportBackgroundColor = scope.get(),
        getSportBackgroundUrl = scope.get(),
        isUserLoggedIn = scope.get(),
        isFavoriteMatch = scope.get(),
        addOrRemoveFavoriteMatchId = scope.get(),
        getCombinableMarketsUseCase = scope.get(),
        jalvedorRepository = scope.get(ticketQualifier(TicketKind.LIVE, false)),
        liveNavigationController = scope.get(),
        overviewStateMapper = scope.get(),
        getMirroredMatchId = scope.get(),
        matchProgressFormat = scope.get(),
        liveMatchScoreFormat = scope.get(),
    )
}
