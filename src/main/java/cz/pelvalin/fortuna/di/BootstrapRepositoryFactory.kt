/*
 * Builds a BootstrapRepository from seven dependencies taken out of the given Koin scope and
 * passed in the constructor's own order. The (Scope, ParametersHolder) function type matches the
 * shape of a Koin definition lambda. Each scope.get throws if its type has no binding, so every
 * listed type must be registered before this runs.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import cz.pelvalin.fortuna.bootstrap.SportsInitializer
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.BootstrapRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import melnotro.clientsession.ConfigHelper
import melnotro.branchoffice.EventStartDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BootstrapRepositoryFactory : (Scope, ParametersHolder) -> BootstrapRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BootstrapRepository {
        return BootstrapRepository(
            scope.get(Context::class),
            scope.get(PersistentData::class),
            scope.get(EventStartDao::class),
            scope.get(TranslationsRepository::class),
            scope.get(ConfigurationService::class),
            scope.get(SportsInitializer::class),
            scope.get(ConfigHelper::class),
        )
    }
}
