/*
 * Provides a SuspendLoader of a Flow of QuickNavigationItem lists, backed by a
 * QuickNavigationRepositoryImpl that reads from the scope's CmsService.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.QuickNavigationRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import org.koin.core.parameter.ParametersHolder
import home.domain.SuspendLoader
import org.koin.core.scope.Scope
import kotlinx.coroutines.flow.Flow
import melnotro.quicknavigation.QuickNavigationItem

object QuickNavigationRepositoryFactory : (Scope, ParametersHolder) -> SuspendLoader<Flow<List<QuickNavigationItem>>> {

    /**
     * The declared return type hides the repository class behind the generic loader interface;
     * only the CmsService is resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuspendLoader<Flow<List<QuickNavigationItem>>> = QuickNavigationRepositoryImpl(
        scope.get(CmsService::class),
    )
}
