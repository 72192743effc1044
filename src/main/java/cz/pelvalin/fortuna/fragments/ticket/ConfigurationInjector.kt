/*
 * Supplies a Configuration from Koin on demand: each call resolves it from the Koin scope of the
 * given ComponentCallbacks, applying the optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import fortuna.core.config.data.Configuration
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class ConfigurationInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Configuration {
    override fun invoke(): Configuration {
        // The scope is looked up on every call rather than captured at construction, so the scope
        // current at that moment is used.
        val koinResolver = callbacks.getKoinScope()
        return koinResolver.get(
            Configuration::class,
            qualifier,
            parameters,
        )
    }
}
