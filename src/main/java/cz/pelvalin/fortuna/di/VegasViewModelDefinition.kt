package cz.pelvalin.fortuna.di

import app.viewmodel.VegasViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for VegasViewModel.
 * Invokes VegasViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object VegasViewModelDefinition : (Scope, ParametersHolder) -> VegasViewModel {
    /**
     * Caller parameters are ignored. The repository and configuration come from the scope.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): VegasViewModel {
        // A new view model is created per call.
        return VegasViewModel(
            vegasRepository = scope.get(),
            configuration = scope.get(),
        )
    }
}
