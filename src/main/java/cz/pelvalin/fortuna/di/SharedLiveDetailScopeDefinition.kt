package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import org.koin.dsl.ScopeDSL

/**
 * Koin scope definition registering a scoped SharedLiveDetailViewModel.
 * Invokes SharedLiveDetailViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object SharedLiveDetailScopeDefinition : (ScopeDSL) -> Unit {
    /**
     * This registers into a Koin scope rather than a plain factory.
     */
    override fun invoke(scope: ScopeDSL) {
        // apply lets scoped and get run against this ScopeDSL.
        scope.apply {
            // One instance exists per scope instance, shared by everything resolving it within
            // that scope.
            scoped {
                // Dependencies resolve on first request and stay fixed for the scope's lifetime.
                SharedLiveDetailViewModel(
                    configuration = get(),
                    liveEventSource = get(),
                    liveEventSource2 = get(),
                    refreshUseCase = get(),
                    marketsUpdater = get(),
                    oddsRemover = get(),
                    liveEventParamsBuilder = get(),
                    marketsUpdater2 = get(),
                    stringRepository = get(),
                    jalvedorFlowSource = get(),
                    createMatchDetailStatisticsUseCase = get(),
                    supportCalculator = get()
                )
            }
        }
    }
}
