/*
 * Koin definition that builds MarathonListRepositoryImpl from three scope-resolved dependencies,
 * each typed by the constructor parameter it fills; definition parameters are unused.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarathonListRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MarathonListRepositoryFactory : (Scope, ParametersHolder) -> MarathonListRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder) = MarathonListRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
