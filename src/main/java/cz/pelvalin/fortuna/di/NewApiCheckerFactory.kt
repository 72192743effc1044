/*
 * Creates a NewApiChecker for Koin, with its constructor dependency looked up in the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.NewApiChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewApiCheckerFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // scope.get fails if that type has no definition.
        return NewApiChecker(scope.get())
    }
}
