/*
 * Supplies an EvlaFenConfigurationRepository from Koin on demand: each call resolves it from the
 * scope of the given ComponentCallbacks, using the optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class EvlaFenConfigurationInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> EvlaFenConfigurationRepository {
    override fun invoke(): EvlaFenConfigurationRepository {
        // The scope is looked up on every invocation rather than cached, so resolution reflects
        // the component's scope at call time.
        val koinResolver = callbacks.getKoinScope()
        return koinResolver.get(
            EvlaFenConfigurationRepository::class,
            qualifier,
            parameters,
        )
    }
}
