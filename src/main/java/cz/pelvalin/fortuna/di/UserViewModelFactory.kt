/*
 * Builds a UserViewModel from four scope-resolved dependencies (the user repository, fallback
 * state accessor, in-app notification use case and currency formatter) plus ConfigurationManager.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import fortuna.core.user.domain.ListenInAppNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import melnotro.userstate.FallbackStateAccessor
import app.currency.CurrencyFormatter
import org.koin.core.scope.Scope

object UserViewModelFactory : (Scope, ParametersHolder) -> UserViewModel {
    /**
     * ConfigurationManager is referenced directly rather than through the scope, so no Koin
     * definition can replace it for this view model.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = UserViewModel(
        scope.get<UserRepository>(),
        scope.get<FallbackStateAccessor>(),
        scope.get<ListenInAppNotificationUseCase>(),
        scope.get<CurrencyFormatter>(),
        ConfigurationManager,
    )
}
