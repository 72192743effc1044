/*
 * Resolves the Configuration from Koin through the component on each invoke. The qualifier and
 * parameter factory may be null and go to Koin unchanged. Any lookup failure propagates to the
 * caller.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import fortuna.core.config.data.Configuration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

class ConfigurationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Configuration {
    override fun invoke(): Configuration {
        return callbacks.getKoin().get<Configuration>(
            Configuration::class, qualifier, parameters
        )
    }

}
