/*
 * Creates a FavouriteCompetitionsViewModel from the favourites and user repositories found in a
 * Koin scope, without reading any call-time parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.viewmodel.factory.FavouriteCompetitionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its type matches Koin's scope-plus-parameters definition function, so the object itself can be
 * registered as the definition.
 */
object FavouriteCompetitionsViewModelFactory : (Scope, ParametersHolder) -> FavouriteCompetitionsViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = FavouriteCompetitionsViewModel(
        scope.get<FavouritesRepository>(),
        scope.get<UserRepository>(),
    )
}
