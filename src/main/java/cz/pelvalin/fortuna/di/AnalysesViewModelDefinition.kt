package cz.pelvalin.fortuna.di

import app.viewmodel.AnalysesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for AnalysesViewModel.
 * Invokes AnalysesViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object AnalysesViewModelDefinition : (Scope, ParametersHolder) -> AnalysesViewModel {
    /**
     * No parameters are consumed. The repository binding comes from the scope.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): AnalysesViewModel {
        // This builds a new instance on each invocation.
        return AnalysesViewModel(
            scope.get(),
        )
    }
}
