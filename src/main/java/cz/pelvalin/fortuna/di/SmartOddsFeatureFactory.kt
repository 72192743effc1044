/*
 * Creates a SmartOddsFeature for Koin, with its one dependency supplied by the scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.smartodds.SmartOddsFeature
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SmartOddsFeatureFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A new feature object is built on each invoke.
        return SmartOddsFeature(scope.get())
    }
}
