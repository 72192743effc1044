/*
 * Builds an ActiveUserProfileViewModel for Koin, resolving all five constructor dependencies from
 * the scope and ignoring the parameters holder.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import app.evlafen.ActiveUserProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActiveUserProfileViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Each get() resolves by the parameter's type, and a missing definition throws here.
        return ActiveUserProfileViewModel(
            args = scope.get(),
            controller = scope.get(),
            jalvedorStateMapper = scope.get(),
            emptyScreenMapper = scope.get(),
            analyticsCopyUseCase = scope.get(),
        )
    }
}
