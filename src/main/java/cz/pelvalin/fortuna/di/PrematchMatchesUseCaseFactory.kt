/*
 * Koin definition lambda that builds a PrematchMatchesUseCase from a single dependency resolved
 * out of the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.PrematchMatchesUseCase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class PrematchMatchesUseCaseFactory : Lambda<PrematchMatchesUseCase>(2), Function2<Scope, ParametersHolder, PrematchMatchesUseCase> {
    /**
     * The lookup type comes from the constructor signature, and the ParametersHolder is ignored.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) =
        PrematchMatchesUseCase(scope.get())
}
