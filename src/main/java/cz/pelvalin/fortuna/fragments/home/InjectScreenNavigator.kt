/*
 * Fetches a ScreenNavigator from the given component's Koin scope on each call, forwarding the
 * optional qualifier and parameters.
 */
package cz.pelvalin.fortuna.fragments.home

import android.content.ComponentCallbacks
import home.domain.ScreenNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers Koin calls marked as internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectScreenNavigator(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ScreenNavigator? {
    override fun invoke(): ScreenNavigator? =
        thisInject.getKoinScope().get(ScreenNavigator::class, qualifier, parameters)
}
