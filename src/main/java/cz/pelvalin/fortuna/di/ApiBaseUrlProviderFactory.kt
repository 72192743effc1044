/*
 * Gives Koin a factory function that builds an ApiBaseUrlProvider from the scope it is called
 * with.
 */
package cz.pelvalin.fortuna.di

import app.home.ApiBaseUrlProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiBaseUrlProviderFactory :
    Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both arguments are resolved by their declared types.
        return ApiBaseUrlProvider(scope.get(), scope.get())
    }
}
