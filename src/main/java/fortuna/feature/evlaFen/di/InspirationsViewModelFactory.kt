/*
 * Builds the InspirationsViewModel for Koin from ten scope-resolved dependencies. These are a
 * request-options use case, the inspiration bets repository, localisation, a state mapper,
 * navigation, core configuration, the widget input, a dispatcher provider, the feature
 * configuration repository and an analytics use case.
 */
package fortuna.feature.evlaFen.di

import fortuna.core.config.data.Configuration
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.inspirations.LoadInspirationBetsRequestOptionsUseCase
import app.dispatch.DispatcherProvider
import melnotro.localisation.LocalisationManager
import app.evlafen.InspirationWidgetInput
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal limits this factory to callers inside the same module.
 */
internal object InspirationsViewModelFactory {

    fun createInspirationsViewModel(scope: Scope, params: ParametersHolder): InspirationsViewModel {
        // Arguments are positional in the constructor's order. Each scope.get throws if the scope
        // cannot supply that type.
        return InspirationsViewModel(
            scope.get<LoadInspirationBetsRequestOptionsUseCase>(),
            scope.get<InspirationBetsListRepository>(),
            scope.get<LocalisationManager>(),
            scope.get<JalvedorStateMapper>(),
            scope.get<EvlaFenNavigationController>(),
            scope.get<Configuration>(),
            scope.get<InspirationWidgetInput>(),
            scope.get<DispatcherProvider>(),
            scope.get<EvlaFenConfigurationRepository>(),
            scope.get<EvlaFenAnalyticsCopyUseCase>()
        )
    }
}
