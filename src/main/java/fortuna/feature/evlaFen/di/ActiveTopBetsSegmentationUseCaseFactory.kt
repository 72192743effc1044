/*
 * Builds an ActiveTopBetsSegmentationUseCase for Koin from the segmentation repository that the
 * scope provides.
 */
package fortuna.feature.evlaFen.di

import melnotro.activetopbets.ActiveTopBetsSegmentationRepository
import melnotro.activetopbets.ActiveTopBetsSegmentationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveTopBetsSegmentationUseCaseFactory {
    fun createFactory(scope: Scope, params: ParametersHolder): ActiveTopBetsSegmentationUseCase {
        // Resolution fails with a Koin exception if nothing in the scope is bound to this type.
        // The pagination use case factory resolves the same type.
        val repository = scope.get<ActiveTopBetsSegmentationRepository>()
        return ActiveTopBetsSegmentationUseCase(repository)
    }
}
