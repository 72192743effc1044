/*
 * Builds a ConnectivityRepository whose only dependency is the PersistentData resolved from the
 * scope; each call of invoke constructs a new instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityRepositoryFactory : (Scope, ParametersHolder) -> ConnectivityRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityRepository {
        return ConnectivityRepository(
            scope.get(PersistentData::class),
        )
    }
}
