/*
 * Wires KeyboardViewModel to the KeyboardRepository held in a Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.KeyboardRepository
import app.viewmodel.KeyboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [KeyboardViewModel] from the Koin scope.
 */
object KeyboardViewModelFactory : (Scope, ParametersHolder) -> KeyboardViewModel {
    /**
     * Parameters are ignored, and if no KeyboardRepository is registered the lookup throws rather
     * than returning null.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = KeyboardViewModel(
        scope.get<KeyboardRepository>(),
    )
}
