/*
 * Koin definition lambda that builds the BooleanValueProvider, exposed as a BooleanProvider,
 * around one Boolean taken from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.BooleanValueProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.feature.BooleanProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object BooleanValueProviderFactory : Lambda<BooleanProvider>(2), Function2<Scope, ParametersHolder, BooleanProvider> {
    /**
     * Ignores the call parameters and resolves the Boolean under the d("feature_cb_full")
     * qualifier; if Koin cannot resolve it, the exception propagates.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): BooleanProvider =
        BooleanValueProvider(scope.get<Boolean>(d("feature_cb_full")))
}
