/*
 * Creates a CompetitionViewModel, typed as ViewModel, from six dependencies that are each pulled
 * from the Koin scope when invoke runs.
 */
package fortuna.feature.home.di

import androidx.lifecycle.ViewModel
import fortuna.feature.home.presentation.CompetitionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CompetitionViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    fun createCompetitionViewModel(
        scope: Scope,
        it: ParametersHolder,
    ): ViewModel {
        // Each get infers its type from the matching constructor parameter, so reordering or
        // retyping those parameters changes what is resolved here without any edit to this file.
        return CompetitionViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = createCompetitionViewModel(scope, it)
}
