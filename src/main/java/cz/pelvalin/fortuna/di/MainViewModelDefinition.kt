package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for MainViewModel.
 * Invokes MainViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    /**
     * No caller parameters are used. Both dependencies resolve from the scope.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): MainViewModel {
        // Each call constructs a new instance.
        return MainViewModel(
            persistentData = scope.get(),
            configuration = scope.get(),
        )
    }
}
