/*
 * Builds a SimpleTicketViewModel for Koin from scope dependencies that are resolved by the type
 * each constructor parameter expects.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SimpleTicketViewModelFactory {
    /**
     * combinedEnabled is looked up under the feature_cb_full name, so its definition must be
     * registered with that qualifier, not just by type.
     */
    fun createSimpleTicketViewModel(scope: Scope, params: ParametersHolder) = SimpleTicketViewModel(
        appDispatchers = scope.get(),
        configuration = scope.get(),
        translations = scope.get(),
        strings = scope.get(),
        loadBrand = scope.get(),
        numberFormat = scope.get(),
        combinedEnabled = scope.get(named("feature_cb_full")),
        refreshRepositories = scope.get(),
        getRepositories = scope.get(),
    )
}
