/*
 * Koin factory lambda that builds FavouriteSportsViewModel by resolving its sports and user
 * repositories by type; caller parameters are unused.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.factory.FavouriteSportsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FavouriteSportsDefinition: Scope.(ParametersHolder) -> FavouriteSportsViewModel = {
    FavouriteSportsViewModel(
        repository = get(),
        userRepository = get(),
    )
}
