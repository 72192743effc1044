/*
 * Koin factory lambda that builds FavouritesViewModel with one repository resolved by type,
 * ignoring caller parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.factory.FavouritesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FavouritesDefinition: Scope.(ParametersHolder) -> FavouritesViewModel = {
    FavouritesViewModel(
        repository = get()
    )
}
