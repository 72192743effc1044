/*
 * Creates an ApiVersionsProvider for Koin from one dependency found in the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.ApiVersionsProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiVersionsProviderFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // scope.get fails if no matching definition exists.
        return ApiVersionsProvider(scope.get())
    }
}
