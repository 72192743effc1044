/*
 * Koin definition that builds MatchesRepository from six dependencies resolved from the requesting
 * scope, each typed by its constructor parameter; definition parameters are unused.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MatchesRepositoryFactory : (Scope, ParametersHolder) -> MatchesRepository {
    override fun invoke(scope: Scope, params: ParametersHolder) = MatchesRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
