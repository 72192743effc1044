/*
 * Creates a CasinoGamesRepositoryImpl from the scope's CmsService and DispatcherProvider, passed
 * in that order. The function type returns the concrete implementation class, not an abstraction.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.CasinoGamesRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import org.koin.core.parameter.ParametersHolder
import app.dispatch.DispatcherProvider
import org.koin.core.scope.Scope

object CasinoGamesRepositoryFactory : (Scope, ParametersHolder) -> CasinoGamesRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CasinoGamesRepositoryImpl {
        return CasinoGamesRepositoryImpl(
            scope.get(CmsService::class),
            scope.get(DispatcherProvider::class),
        )
    }
}
