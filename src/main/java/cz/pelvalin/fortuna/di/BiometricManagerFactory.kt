/*
 * Koin definition that builds an androidx BiometricManager by passing a scope-resolved dependency
 * to BiometricManager.from; parameters are ignored.
 */
package cz.pelvalin.fortuna.di

import androidx.biometric.BiometricManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BiometricManagerFactory : (Scope, ParametersHolder) -> BiometricManager {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricManager =
        BiometricManager.from(scope.get())

    companion object {
        // Shared instance that SecurityModuleDeclaration passes as a single definition.
        val instance = BiometricManagerFactory()
    }
}
