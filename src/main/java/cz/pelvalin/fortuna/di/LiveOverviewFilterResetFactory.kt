/*
 * Koin definition lambda that creates a LiveOverviewFilterReset, which needs no dependencies.
 */
package cz.pelvalin.fortuna.di

import app.home.LiveOverviewFilterReset
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object LiveOverviewFilterResetFactory : Lambda<LiveOverviewFilterReset>(2), Function2<Scope, ParametersHolder, LiveOverviewFilterReset> {
    /**
     * Neither the scope nor the call parameters are used, so every call returns a fresh instance.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) =
        LiveOverviewFilterReset()
}
