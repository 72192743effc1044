/*
 * Koin definition lambda that builds LoadPrematchOverviewUseCase with its repository resolved from
 * the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.LoadPrematchOverviewUseCase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class LoadPrematchOverviewUseCaseFactory : Lambda<LoadPrematchOverviewUseCase>(2), Function2<Scope, ParametersHolder, LoadPrematchOverviewUseCase> {
    /**
     * The named argument pins the resolved dependency to the repository parameter, and the
     * ParametersHolder is ignored.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) =
        LoadPrematchOverviewUseCase(repository = scope.get())
}
