/*
 * Builds a SettledUserProfileViewModel for Koin from five scope-resolved dependencies, one of them
 * a ticket list controller, while the parameters holder is never read.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import app.evlafen.SettledUserProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettledUserProfileViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Every call returns a new instance, and resolution failures surface here.
        return SettledUserProfileViewModel(
            args = scope.get(),
            ticketListController = scope.get(),
            jalvedorStateMapper = scope.get(),
            emptyScreenMapper = scope.get(),
            analyticsCopyUseCase = scope.get(),
        )
    }
}
