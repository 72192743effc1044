package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BootstrapViewModel
import melnotro.g10.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores caller parameters. Both dependencies resolve by type from the scope.
 */
val BootstrapDefinition: Scope.(ParametersHolder) -> BootstrapViewModel = {
    BootstrapViewModel(
        persistentData = get(),
        bootstrapRepository = get()
    )
}
