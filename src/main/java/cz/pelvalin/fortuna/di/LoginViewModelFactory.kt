/*
 * Builds a LoginViewModel for Koin by resolving all seven constructor dependencies from the scope
 * by type, and resolution throws if any of them has no matching definition.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginViewModelFactory {

    fun createLoginViewModel(scope: Scope, params: ParametersHolder) = LoginViewModel(
        clientService = scope.get(),
        userRepository = scope.get(),
        configuration = scope.get(),
        persistentData = scope.get(),
        notificationWrapper = scope.get(),
        biometricManager = scope.get(),
        observeUserEventUseCase = scope.get(),
    )
}
