/*
 * Creates an AppListProvider for Koin, filling its single dependency from the calling scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.home.AppListProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ListProviderFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A new provider is built on each invoke.
        return AppListProvider(scope.get())
    }
}
