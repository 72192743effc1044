/*
 * Koin definition lambda that builds an ObservableProvider around the ValueHolder resolved from
 * the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.ObservableProvider
import app.io.ValueHolder
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class ObservableProviderFactory : Lambda<ObservableProvider>(2), Function2<Scope, ParametersHolder, ObservableProvider> {
    /**
     * The ValueHolder type is given explicitly for the lookup, and the ParametersHolder is
     * ignored.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) =
        ObservableProvider(scope.get<ValueHolder>())
}
