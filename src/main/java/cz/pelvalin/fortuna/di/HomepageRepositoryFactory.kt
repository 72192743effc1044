/*
 * Koin definition that builds HomepageRepository from nine scope-resolved dependencies and ignores
 * passed parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HomepageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomepageRepositoryFactory : (Scope, ParametersHolder) -> HomepageRepository {

    /**
     * The return type is inferred from the constructor call, and each get() takes its type from
     * the matching HomepageRepository parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HomepageRepository(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
