/*
 * Koin definition that builds WidgetOverviewRepositoryImpl from eight scope-resolved dependencies.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.WidgetOverviewRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetOverviewRepositoryFactory : (Scope, ParametersHolder) -> WidgetOverviewRepositoryImpl {
    /**
     * Each get() infers its type from the constructor parameter it fills, and any unbound type
     * makes resolution fail.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = WidgetOverviewRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
