/*
 * Builds an ActiveTopBetsPaginationUseCase for Koin by resolving a segmentation repository from
 * the scope and handing it to the constructor.
 */
package fortuna.feature.evlaFen.di

import melnotro.activetopbets.ActiveTopBetsPaginationUseCase
import melnotro.activetopbets.ActiveTopBetsSegmentationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveTopBetsPaginationUseCaseFactory {
    fun createFactory(scope: Scope, params: ParametersHolder): ActiveTopBetsPaginationUseCase {
        // This is the same type the segmentation use case factory resolves, so both use cases get
        // whatever this scope's binding returns.
        val repository = scope.get<ActiveTopBetsSegmentationRepository>()
        return ActiveTopBetsPaginationUseCase(repository)
    }
}
