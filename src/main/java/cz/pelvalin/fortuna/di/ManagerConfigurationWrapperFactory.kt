/*
 * Provides a VersionSupportChecker by wrapping the configuration held by the ConfigurationManager
 * object in an AndroidVersionChecker.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import org.koin.core.parameter.ParametersHolder
import app.io.AndroidVersionChecker
import app.io.VersionSupportChecker
import org.koin.core.scope.Scope

object ManagerConfigurationWrapperFactory : (Scope, ParametersHolder) -> VersionSupportChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VersionSupportChecker {
        // The configuration comes from the ConfigurationManager object at each invoke instead of
        // from the scope, so the checker gets whatever that property returns at the time of the
        // call.
        return AndroidVersionChecker(
            ConfigurationManager.configuration
        )
    }
}
