/*
 * Builds a UserProfileViewModel for Koin from four scope-resolved dependencies, including its args
 * and loadUserIpsUseCase, while the parameters holder is unused.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.UserProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserProfileViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // A new view model is built on each call.
        return UserProfileViewModel(
            args = scope.get(),
            localisationManager = scope.get(),
            inspirationMapper = scope.get(),
            loadUserIpsUseCase = scope.get(),
        )
    }
}
