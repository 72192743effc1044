/*
 * Koin definition that builds a BrandViewModel, taking its brand preferences from the scope by
 * type. Parameters are unused.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.BrandViewModel
import org.koin.core.scope.Scope

private object StatisticsModelDefinition : (Scope, ParametersHolder) -> BrandViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BrandViewModel(
        brandPreferences = scope.get()
    )
}
