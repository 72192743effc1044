/*
 * Creates a RemoteConfigFeature for Koin, filling its constructor argument from the calling scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.feature.RemoteConfigFeature
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoteConfigFeatureFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // scope.get fails when no matching definition is registered.
        return RemoteConfigFeature(scope.get())
    }
}
