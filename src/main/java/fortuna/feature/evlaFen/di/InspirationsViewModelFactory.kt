package fortuna.feature.evlaFen.di

import fortuna.core.config.data.Configuration
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import melnotro.arena.EvlaFenAnalyticsCopyUseCase
import melnotro.arena.EvlaFenConfiguration
import melnotro.arena.EvlaFenNavigationController
import melnotro.arenadata.InspirationBetsListRepository
import melnotro.arenadata.RequestOptionsUseCase
import app.dispatch.DispatcherProvider
import melnotro.localisation.LocalisationManager
import app.evlafen.InspirationWidgetInput
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InspirationsViewModelFactory {

    /**
     * All ten dependencies come from the scope, including InspirationWidgetInput and
     * DispatcherProvider. This scope must provide both, or Koin throws on creation.
     */
    fun createInspirationsViewModel(scope: Scope, params: ParametersHolder): InspirationsViewModel {
        // Arguments are positional, so the order must track the constructor's parameters.
        return InspirationsViewModel(
            scope.get<RequestOptionsUseCase>(),
            scope.get<InspirationBetsListRepository>(),
            scope.get<LocalisationManager>(),
            scope.get<JalvedorStateMapper>(),
            scope.get<EvlaFenNavigationController>(),
            scope.get<Configuration>(),
            scope.get<InspirationWidgetInput>(),
            scope.get<DispatcherProvider>(),
            scope.get<EvlaFenConfiguration>(),
            scope.get<EvlaFenAnalyticsCopyUseCase>()
        )
    }
}
