/*
 * Supplies the home.domain CompetitionRepository interface, backed by a CompetitionsRepositoryImpl
 * built from scope bindings.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.CompetitionsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import org.koin.core.parameter.ParametersHolder
import app.dispatch.DispatcherProvider
import home.domain.CompetitionRepository
import org.koin.core.scope.Scope

object CompetitionsRepositoryFactory : (Scope, ParametersHolder) -> CompetitionRepository {

    /**
     * Only the io dispatcher of the DispatcherProvider is handed over, so the repository receives
     * one dispatcher, not the whole provider; the CmsService follows it as the second argument.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompetitionRepository = CompetitionsRepositoryImpl(
        scope.get<DispatcherProvider>(DispatcherProvider::class).io,
        scope.get(CmsService::class),
    )
}
