/*
 * Supplies Koin with a constructor for MatchSearchViewModel that pairs the main search repository
 * with the keyboard repository and a dispatcher provider, all taken from the scope.
 */
package cz.pelvalin.fortuna.di

import app.dispatch.DispatcherProvider
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.MainSearchRepository
import org.koin.core.parameter.ParametersHolder
import app.viewmodel.MatchSearchViewModel
import org.koin.core.scope.Scope

/**
 * Builds [MatchSearchViewModel] from the Koin scope.
 */
object MatchSearchViewModelFactory : (Scope, ParametersHolder) -> MatchSearchViewModel {
    /**
     * No call-time parameters are read, and each call still returns a new view model.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = MatchSearchViewModel(
        scope.get<DispatcherProvider>(),
        scope.get<MainSearchRepository>(),
        scope.get<KeyboardRepository>(),
    )
}
