/*
 * Builds a MarathonListViewModel from five scope lookups and returns it as a ViewModel, and invoke
 * forwards to createMarathonListViewModel.
 */
package fortuna.feature.home.di

import androidx.lifecycle.ViewModel
import fortuna.feature.home.presentation.MarathonListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MarathonListViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    fun createMarathonListViewModel(
        scope: Scope,
        it: ParametersHolder,
    ): ViewModel {
        // Types are inferred per position from the constructor, and a failed lookup for any of the
        // five arguments stops creation before the view model is constructed.
        return MarathonListViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = createMarathonListViewModel(scope, it)
}
