/*
 * Gives Koin a function that builds a RestApiVersionProvider from two dependencies resolved in the
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.home.RestApiVersionProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RestApiVersionProviderFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each argument is resolved by its own declared type.
        return RestApiVersionProvider(scope.get(), scope.get())
    }
}
