/*
 * Builds a PrematchSportsRepositoryImpl from two DAO types, FilterDaoBase and SportDao, and two
 * services, PrematchService and FavouritesService, all resolved from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.PrematchSportsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import org.koin.core.parameter.ParametersHolder
import melnotro.branchoffice.FilterDaoBase
import melnotro.branchoffice.SportDao
import melnotro.remote.FavouritesService
import org.koin.core.scope.Scope

object PrematchSportsRepositoryFactory : (Scope, ParametersHolder) -> PrematchSportsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrematchSportsRepositoryImpl {
        // The four arguments follow the constructor's order: filter DAO, sport DAO, prematch
        // service, then favourites service; reordering them would change which dependency fills
        // each parameter.
        return PrematchSportsRepositoryImpl(
            scope.get(FilterDaoBase::class),
            scope.get(SportDao::class),
            scope.get(PrematchService::class),
            scope.get(FavouritesService::class),
            )
    }
}
