/*
 * Koin definition that builds a PlayItemsRepositoryImpl from six scope dependencies and ignores
 * the parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.PlayItemsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.branchoffice.PlayNavigationDao
import melnotro.cache2.RefreshTimestampCache
import app.dispatch.DispatcherProvider
import app.home.NavigationEntityMapper
import melnotro.userstate.StateSupplier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayItemsRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // Named arguments pair each value with its parameter, so reordering them is harmless. Here
        // cacheDataPersistence gets the RefreshTimestampCache, observeIsUserLoggedIn gets the
        // StateSupplier, and entityToDomain gets the NavigationEntityMapper.
        return PlayItemsRepositoryImpl(
            appDispatchers = p1.get<DispatcherProvider>(),
            playNavigationDao = p1.get<PlayNavigationDao>(),
            cacheDataPersistence = p1.get<RefreshTimestampCache>(),
            cmsService = p1.get<CmsService>(),
            observeIsUserLoggedIn = p1.get<StateSupplier>(),
            entityToDomain = p1.get<NavigationEntityMapper>(),
        )
    }
}
