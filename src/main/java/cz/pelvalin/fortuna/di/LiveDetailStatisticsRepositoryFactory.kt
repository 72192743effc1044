/*
 * Builds a LiveDetailStatisticsRepository from two bindings in the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.TrefikStatsSource
import org.koin.core.scope.Scope

object LiveDetailStatisticsRepositoryFactory : (Scope, ParametersHolder) -> LiveDetailStatisticsRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveDetailStatisticsRepository {

        // Arguments go in constructor order, the TrefikStatsSource first and PersistentData
        // second; both lookups throw if the type is not registered.
        return LiveDetailStatisticsRepository(
            scope.get(TrefikStatsSource::class),
            scope.get(PersistentData::class),
        )
    }
}
