/*
 * Produces a MarathonDetailViewModel as a ViewModel and resolves its three constructor arguments
 * from the Koin scope each time invoke runs.
 */
package fortuna.feature.home.di

import androidx.lifecycle.ViewModel
import fortuna.feature.home.presentation.MarathonDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MarathonDetailViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    fun createMarathonDetailViewModel(
        scope: Scope,
        it: ParametersHolder,
    ): ViewModel {
        // Each get infers its requested type from the parameter in that position, so the three
        // lookups follow the constructor's declared order.
        return MarathonDetailViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = createMarathonDetailViewModel(scope, it)
}
