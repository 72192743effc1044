/*
 * Produces a KycViewModel, typed as ViewModel, and fills its four constructor arguments from the
 * Koin scope.
 */
package fortuna.feature.home.di

import androidx.lifecycle.ViewModel
import fortuna.feature.home.presentation.KycViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class KycViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    fun createKycViewModel(
        scope: Scope,
        it: ParametersHolder,
    ): ViewModel {
        // Argument types come from inference on the KycViewModel constructor, so two parameters of
        // the same type would both be resolved from the same default definition.
        return KycViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = createKycViewModel(scope, it)
}
