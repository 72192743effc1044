/*
 * Koin definition that builds ExploreItemsRepositoryImpl from six scope-resolved dependencies and
 * ignores passed parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ExploreItemsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExploreItemsRepositoryFactory : (Scope, ParametersHolder) -> ExploreItemsRepositoryImpl {
    /**
     * Each get() infers its type from the matching constructor parameter, and a type with no
     * binding fails at resolution.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ExploreItemsRepositoryImpl = ExploreItemsRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
