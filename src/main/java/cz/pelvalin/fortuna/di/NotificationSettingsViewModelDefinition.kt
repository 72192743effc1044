/*
 * Creates a NotificationSettingsViewModel for Koin, filling all five constructor arguments from
 * the scope without using caller parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for NotificationSettingsViewModel.
 * Invokes NotificationSettingsViewModel(...) using constructor dependencies resolved from Koin.
 */
internal object NotificationSettingsViewModelDefinition : (Scope, ParametersHolder) -> NotificationSettingsViewModel {
    override fun invoke(scope: Scope, defParams: ParametersHolder): NotificationSettingsViewModel {
        // These arguments are positional, and each is resolved by the type of its constructor
        // parameter, so every one of those types must be bound in the scope.
        return NotificationSettingsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
