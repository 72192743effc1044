package cz.pelvalin.fortuna.di

import app.viewmodel.CmsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for CmsViewModel.
 * Invokes CmsViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object CmsViewModelDefinition : (Scope, ParametersHolder) -> CmsViewModel {
    /**
     * No parameters are read. Only cmsRepository is resolved.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): CmsViewModel {
        // This constructs a fresh instance on each call.
        return CmsViewModel(
            scope.get(),
        )
    }
}
