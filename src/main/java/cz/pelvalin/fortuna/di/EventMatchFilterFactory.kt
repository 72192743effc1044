/*
 * Creates an EventMatchFilter for Koin, with its one constructor argument supplied by the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.EventMatchFilter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EventMatchFilterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The argument is found by its type.
        return EventMatchFilter(scope.get())
    }
}
