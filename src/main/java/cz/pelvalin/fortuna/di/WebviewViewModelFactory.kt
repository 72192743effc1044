/*
 * Builds a WebviewViewModel for Koin, resolving its repository and brand-loading use case from the
 * given scope by type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.WebviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebviewViewModelFactory {
    fun createWebviewViewModel(scope: Scope, params: ParametersHolder) = WebviewViewModel(
        repository = scope.get(),
        loadBrandUseCase = scope.get(),
    )
}
