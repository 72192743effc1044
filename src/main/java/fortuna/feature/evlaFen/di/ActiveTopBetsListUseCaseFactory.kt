/*
 * Builds an ActiveTopBetsListUseCase for Koin by resolving its single repository from the given
 * scope and passing it to the constructor.
 */
package fortuna.feature.evlaFen.di

import melnotro.activetopbets.ActiveTopBetsListRepository
import melnotro.activetopbets.ActiveTopBetsListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveTopBetsListUseCaseFactory {

    fun createFactory(scope: Scope, params: ParametersHolder): ActiveTopBetsListUseCase {
        // Koin throws here if the scope has no binding for this type, so no use case is created.
        val repository = scope.get<ActiveTopBetsListRepository>()
        return ActiveTopBetsListUseCase(repository)
    }
}
