package fortuna.feature.evlaFen.di

import melnotro.dv.EvlaFenAnalyticsController
import melnotro.dv.EvlaFenAnalyticsCopyUseCase
import org.koin.core.parameter.ParametersHolder
import melnotro.kv.ArenaStateRepository
import melnotro.kv.JalvedorProvider
import melnotro.kv.EvlaFenSettingsRepository
import org.koin.core.scope.Scope

internal object CreateArenaCoordinator :
    (Scope, ParametersHolder) -> EvlaFenAnalyticsCopyUseCase {
    /**
     * Builds a EvlaFenAnalyticsCopyUseCase from four scope dependencies; its JalvedorProvider
     * is whatever that binding yields, which CreateJalvedorProvider returns as PayoutMapper.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): EvlaFenAnalyticsCopyUseCase =
        EvlaFenAnalyticsCopyUseCase(
            scope.get<EvlaFenAnalyticsController>(),
            scope.get<EvlaFenSettingsRepository>(),
            scope.get<ArenaStateRepository>(),
            scope.get<JalvedorProvider>(),
        )
}
