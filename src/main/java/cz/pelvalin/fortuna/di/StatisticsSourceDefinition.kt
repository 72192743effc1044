/*
 * Koin definition that builds a BrandState from one scope dependency resolved by type and ignores
 * parameters.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.BrandState
import org.koin.core.scope.Scope

private object StatisticsSourceDefinition : (Scope, ParametersHolder) -> BrandState {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BrandState(
        scope.get()
    )
}
