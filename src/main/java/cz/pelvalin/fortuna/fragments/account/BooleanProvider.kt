/*
 * Resolves a Boolean from the Koin container reachable through the given component, using the
 * stored qualifier and parameter factory on every call.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

class BooleanProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Boolean {
    override fun invoke(): Boolean {
        return callbacks.getKoin().get<Boolean>(
            Boolean::class, qualifier, parameters
        )
    }

}
