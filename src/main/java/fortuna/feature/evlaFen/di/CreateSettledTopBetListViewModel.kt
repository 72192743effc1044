package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import melnotro.localisation.LocalisationManager
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.dv.EvlaFenAnalyticsCopyUseCase
import melnotro.dv.EvlaFenNavigationController
import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BetPlacementGateway
import melnotro.kv.BetsListRepository
import melnotro.kv.JalvedorPresenter
import melnotro.kv.JalvedorStorage
import melnotro.kv.PayoutMapper
import melnotro.kv.SettledTopBetsListRepository
import melnotro.kv.TicketMapper
import org.koin.core.scope.Scope

internal object CreateSettledTopBetListViewModel :
    (Scope, ParametersHolder) -> SettledTopBetListViewModel {
    /**
     * Twelve dependencies resolved positionally in constructor order; Kotlin evaluates them left
     * to right, so a missing definition fails at the first absent one. Several, such as
     * JalvedorStorage and the analytics use case, are also dependencies of other definitions in
     * this package.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SettledTopBetListViewModel =
        SettledTopBetListViewModel(
            scope.get<JalvedorStorage>(),
            scope.get<SettledTopBetsListRepository>(),
            scope.get<BetsListRepository>(),
            scope.get<JalvedorStateMapper>(),
            scope.get<LocalisationManager>(),
            scope.get<BetPlacementGateway>(),
            scope.get<TicketMapper>(),
            scope.get<PayoutMapper>(),
            scope.get<EvlaFenNavigationController>(),
            scope.get<JalvedorPresenter>(),
            scope.get<EvlaFenAnalyticsController>(),
            scope.get<EvlaFenAnalyticsCopyUseCase>(),
        )
}
