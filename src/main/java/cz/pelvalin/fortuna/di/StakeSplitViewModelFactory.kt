/*
 * Builds a StakeSplitViewModel for Koin, resolving most dependencies by type and two of them with
 * main-ticket parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import fortuna.core.odds.presentation.OddStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StakeSplitViewModelFactory {
    /**
     * The odd state mapper and the kind source get no qualifier but receive the MainTicketParams
     * objects, whose invoke Koin calls so that their definitions get TicketKind.MAIN.
     */
    fun createStakeSplitViewModel(scope: Scope, params: ParametersHolder) = StakeSplitViewModel(
        resourceProvider = scope.get(),
        millionsFormatter = scope.get(),
        supportCalculator = scope.get(),
        stateMapper = scope.get<OddStateMapper>(null, MainTicketParamsFirst),
        doubleFormatter = scope.get(),
        stakeSplitSource = scope.get(),
        jalvedorFlowSource = scope.get(),
        kindSource = scope.get(null, MainTicketParamsSecond),
        observableProvider = scope.get(),
        refreshSelectableStakesUseCase = scope.get(),
        stakeSelector = scope.get(),
    )
}
