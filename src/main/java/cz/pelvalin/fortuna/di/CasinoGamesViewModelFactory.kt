/*
 * Creates a CasinoGamesViewModel from a dispatcher provider and two config use cases taken from a
 * Koin scope, ignoring any call-time parameters.
 */
package cz.pelvalin.fortuna.di

import app.dispatch.DispatcherProvider
import cz.pelvalin.fortuna.viewmodel.CasinoGamesViewModel
import app.vegas.ObserveConfigUseCase
import app.vegas.RequestConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CasinoGamesViewModelFactory : (Scope, ParametersHolder) -> CasinoGamesViewModel {
    /**
     * Each call builds a new instance, and the Koin lookup throws if a dependency has no
     * definition.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = CasinoGamesViewModel(
        scope.get<DispatcherProvider>(),
        scope.get<ObserveConfigUseCase>(),
        scope.get<RequestConfigUseCase>(),
    )
}
