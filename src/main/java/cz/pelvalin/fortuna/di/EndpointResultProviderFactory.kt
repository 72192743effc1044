/*
 * Creates an EndpointResultProvider for Koin, passing one dependency taken from the calling scope.
 */
package cz.pelvalin.fortuna.di

import app.home.EndpointResultProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointResultProviderFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A new instance is built on each invoke.
        return EndpointResultProvider(scope.get())
    }
}
