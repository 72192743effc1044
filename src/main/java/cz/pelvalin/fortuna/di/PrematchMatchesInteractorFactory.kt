/*
 * Gives Koin a function that builds a PrematchMatchesInteractor, with its single dependency taken
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.PrematchMatchesInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrematchMatchesInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The dependency is looked up by its type.
        return PrematchMatchesInteractor(scope.get())
    }
}
