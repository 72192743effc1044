/*
 * Supplies Koin with a constructor for ConnectivityViewModel whose only dependency is a
 * ConnectivityRepository taken from the given scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ConnectivityRepository
import app.viewmodel.ConnectivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [ConnectivityViewModel] from the Koin scope.
 */
object ConnectivityViewModelFactory : (Scope, ParametersHolder) -> ConnectivityViewModel {
    /**
     * The parameters holder is never read, so callers need pass nothing.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = ConnectivityViewModel(
        scope.get<ConnectivityRepository>(),
    )
}
