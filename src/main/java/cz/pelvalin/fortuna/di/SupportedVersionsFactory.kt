/*
 * Koin definition that creates SupportedVersions with no arguments and reads nothing from the
 * scope or parameters.
 */
package cz.pelvalin.fortuna.di

import app.io.SupportedVersions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SupportedVersionsFactory : (Scope, ParametersHolder) -> SupportedVersions {
    override fun invoke(scope: Scope, params: ParametersHolder): SupportedVersions = SupportedVersions()
}
