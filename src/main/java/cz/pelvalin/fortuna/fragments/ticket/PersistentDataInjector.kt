/*
 * Supplies PersistentData from Koin on demand: each call resolves it from the scope of the given
 * ComponentCallbacks with the optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.content.ComponentCallbacks
import cz.pelvalin.fortuna.persistence.PersistentData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class PersistentDataInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PersistentData {
    override fun invoke(): PersistentData {
        // The scope is looked up on every invocation rather than captured at construction, so the
        // component's scope at that moment is used.
        val koinResolver = callbacks.getKoinScope()
        return koinResolver.get(
            PersistentData::class,
            qualifier,
            parameters,
        )
    }
}
