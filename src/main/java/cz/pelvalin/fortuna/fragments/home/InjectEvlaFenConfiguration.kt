/*
 * Looks up the configuration repository in the given component's Koin scope on each call, passing
 * through the optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.home

import android.content.ComponentCallbacks
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository as EvlaFenConfiguration
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectEvlaFenConfiguration(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> EvlaFenConfiguration? {
    override fun invoke(): EvlaFenConfiguration? =
        thisInject.getKoinScope().get(EvlaFenConfiguration::class, qualifier, parameters)
}
