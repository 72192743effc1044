/*
 * Resolves a SupportCalculator from the Koin scope of the given component whenever it is invoked,
 * with the optional qualifier and parameters producer.
 */
package cz.pelvalin.fortuna.fragments.home

import android.content.ComponentCallbacks
import app.core.SupportCalculator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers Koin calls marked as internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectSupportCalculator(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SupportCalculator? {
    override fun invoke(): SupportCalculator? =
        thisInject.getKoinScope().get(SupportCalculator::class, qualifier, parameters)
}
