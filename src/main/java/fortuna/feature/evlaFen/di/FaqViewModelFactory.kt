/*
 * Builds a FaqViewModel from two scope-resolved dependencies, ignoring the parameters holder.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.FaqViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FaqViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // A fresh view model is built on every call, and nothing here caches it.
        return FaqViewModel(
            repository = scope.get(),
            localisationManager = scope.get(),
        )
    }
}
