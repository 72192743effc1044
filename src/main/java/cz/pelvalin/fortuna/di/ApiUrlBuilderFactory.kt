/*
 * Gives Koin a function that creates an ApiUrlBuilder, with its dependencies taken from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.ApiUrlBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiUrlBuilderFactory :
    Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both arguments are looked up in order, by type.
        return ApiUrlBuilder(scope.get(), scope.get())
    }
}
