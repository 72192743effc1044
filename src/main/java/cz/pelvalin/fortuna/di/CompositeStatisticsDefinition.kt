/*
 * Koin definition that builds a PrematchTitleState from scope dependencies and ignores injection
 * parameters.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.PrematchTitleState
import org.koin.core.scope.Scope

private object CompositeStatisticsDefinition : (Scope, ParametersHolder) -> PrematchTitleState {
    /**
     * Both arguments are positional and resolved by inferred type, so they must follow the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PrematchTitleState(
        scope.get(),
        scope.get(),
    )
}
