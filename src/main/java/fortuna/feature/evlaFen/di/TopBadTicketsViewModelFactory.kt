package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import app.evlafen.TopBadTicketsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating the [TopBadTicketsViewModel].
 */
class TopBadTicketsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Creates a new instance of [TopBadTicketsViewModel].
     *
     * @param scope The Koin scope.
     * @param params The parameters holder.
     * @return A new instance of the ViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Resolves the same five dependencies as the top-good factory; params is never read, so
        // values passed at injection time have no effect.
        return TopBadTicketsViewModel(
            repository = scope.get(),
            localisationManager = scope.get(),
            jalvedorStateMapper = scope.get(),
            analyticsController = scope.get(),
            analyticsCopyUseCase = scope.get(),
        )
    }
}
