/*
 * Koin definition lambda that builds a LiveMatchesInteractor from one dependency resolved by type
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.LiveMatchesInteractor
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class LiveMatchesInteractorFactory : Lambda<LiveMatchesInteractor>(2), Function2<Scope, ParametersHolder, LiveMatchesInteractor> {
    /**
     * Only the inferred constructor type drives the lookup; call parameters are unused.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) = LiveMatchesInteractor(scope.get())
}
