/*
 * Koin definition that builds LiveOverviewDelegate from seven scope-resolved dependencies.
 */
package cz.pelvalin.fortuna.di

import app.io.LiveOverviewDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveOverviewDelegateFactory : (Scope, ParametersHolder) -> LiveOverviewDelegate {
    /**
     * Each get() is typed by the constructor parameter it fills, so the arguments must keep
     * following the constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LiveOverviewDelegate(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
