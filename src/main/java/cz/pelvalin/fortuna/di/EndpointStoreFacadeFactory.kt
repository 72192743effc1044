/*
 * Gives Koin a function that builds an EndpointStoreFacade around one dependency resolved from the
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.home.EndpointStoreFacade
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointStoreFacadeFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The dependency is looked up by its type.
        return EndpointStoreFacade(scope.get())
    }
}
