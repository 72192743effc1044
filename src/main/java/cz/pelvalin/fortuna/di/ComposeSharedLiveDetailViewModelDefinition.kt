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
        config = scope.get(),
        liveEventSource = scope.get(),
        liveEventSource2 = scope.get(),
        refreshUseCase = scope.get(),
        marketsUpdater2 = scope.get(),
        oddsRemover = scope.get(),
        liveEventParamsBuilder = scope.get(),
        marketsUpdater = scope.get(),
        stringRepository = scope.get(),
        jalvedorFlowSource = scope.get(),
        createMatchDetailStatistics = scope.get(),
        supportCalculator = scope.get(),
        matchDetailTabsBuilder = scope.get(),
        localisationManager = scope.get(),
        sportBackgrounds = scope.get(),
        sportResourceLookup = scope.get(),
        userFlagChecker = scope.get(),
        isFavoriteUseCase = scope.get(),
        toggleFavoriteUseCase = scope.get(),
        marketsSupportingOddsFilter = scope.get(),
        jalvedorRepository = scope.get(ticketQualifier(TicketKind.LIVE, false)),
        analyticsTracker = scope.get(),
        mapper = scope.get(),
        ticketCodeGenerator = scope.get(),
        minuteFormatter = scope.get(),
        scoreFormatter = scope.get(),
    )
}
