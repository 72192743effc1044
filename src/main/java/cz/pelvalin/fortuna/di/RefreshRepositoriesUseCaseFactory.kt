/*
 * Koin definition lambda that builds RefreshRepositoriesUseCase from one dependency resolved by
 * type from the scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object RefreshRepositoriesUseCaseFactory : Lambda<RefreshRepositoriesUseCase>(2), Function2<Scope, ParametersHolder, RefreshRepositoriesUseCase> {
    /**
     * Only the inferred constructor type guides resolution; the ParametersHolder is ignored.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): RefreshRepositoriesUseCase =
        RefreshRepositoriesUseCase(scope.get())
}
