/*
 * Builds a SnackbarViewModel for Koin from five scope lookups, one per named constructor
 * parameter, each resolved by that parameter's type; the return type is narrowed from ViewModel to
 * SnackbarViewModel.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SnackbarViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SnackbarViewModel {
        return SnackbarViewModel(
            webMessageRepository = scope.get(),
            observeUserEvent = scope.get(),
            closedWebMessagesStorage = scope.get(),
            supportedOSVersionRepository = scope.get(),
            persistentData = scope.get(),
        )
    }
}
