/*
 * Builds a TopGoodTicketsViewModel for Koin, pulling its repository, localisation, state mapper
 * and two analytics dependencies from the scope.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import melnotro.evlafen.TopGoodTicketsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [TopGoodTicketsViewModel] with required dependencies.
 */
class TopGoodTicketsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Named arguments let each get() infer its type from the parameter, and a type with no
        // definition throws here.
        return TopGoodTicketsViewModel(
            repository = scope.get(),
            localisationManager = scope.get(),
            jalvedorStateMapper = scope.get(),
            analyticsController = scope.get(),
            analyticsCopyUseCase = scope.get(),
        )
    }
}
