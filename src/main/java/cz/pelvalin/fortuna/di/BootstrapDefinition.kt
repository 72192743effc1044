/*
 * Koin factory lambda that builds BootstrapViewModel from two container dependencies, ignoring
 * caller parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BootstrapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BootstrapDefinition: Scope.(ParametersHolder) -> BootstrapViewModel = {
    BootstrapViewModel(
        persistentData = get(),
        bootstrapRepo = get()
    )
}
