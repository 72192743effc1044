/*
 * Koin definition that builds the cashier view model from three scope dependencies resolved by
 * type. Injection parameters are ignored, so only the scope is needed.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.NuveiCashierViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NuveiCashierViewModelDefinition : (Scope, ParametersHolder) -> NuveiCashierViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NuveiCashierViewModel {
        return NuveiCashierViewModel(
            translations = scope.get(),
            repository = scope.get(),
            appDispatchers = scope.get()
        )
    }
}
