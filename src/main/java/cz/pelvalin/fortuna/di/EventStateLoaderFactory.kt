/*
 * Koin definition lambda that builds an EventStateLoader from a single dependency resolved out of
 * the scope.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.EventStateLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object EventStateLoaderFactory : Lambda<EventStateLoader>(2), Function2<Scope, ParametersHolder, EventStateLoader> {
    /**
     * The dependency type is inferred from the constructor, and the passed ParametersHolder is
     * ignored.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): EventStateLoader =
        EventStateLoader(scope.get())
}
