/*
 * Builds a BranchOfficeViewModel for Koin by resolving its dispatchers, repository and location
 * manager from the calling scope; caller parameters play no part.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.BranchOfficeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for BranchOfficeViewModel.
 * Invokes BranchOfficeViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object BranchOfficeViewModelDefinition : (Scope, ParametersHolder) -> BranchOfficeViewModel {
    override fun invoke(scope: Scope, defParams: ParametersHolder): BranchOfficeViewModel {
        // Named arguments tie each resolved object to its constructor slot; each type must be
        // bound in the scope, or creation fails.
        return BranchOfficeViewModel(
            appDispatchers = scope.get(),
            repository = scope.get(),
            locationManager = scope.get(),
        )
    }
}
