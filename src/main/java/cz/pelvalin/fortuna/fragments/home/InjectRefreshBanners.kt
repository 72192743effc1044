/*
 * Gets RefreshBanners from the Koin scope of the given component on each invocation, using the
 * optional qualifier and parameters producer.
 */
package cz.pelvalin.fortuna.fragments.home

import android.content.ComponentCallbacks
import app.banners.RefreshBanners
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers Koin calls marked as internal API.
 */
@OptIn(KoinInternalApi::class)
class InjectRefreshBanners(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RefreshBanners? {
    override fun invoke(): RefreshBanners? =
        thisInject.getKoinScope().get(RefreshBanners::class, qualifier, parameters)
}
