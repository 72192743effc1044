/*
 * Builds a GameFacade from two scope lookups, the active top-bets list and segmentation
 * repositories, in constructor order, so reordering the arguments must follow GameFacade's
 * parameters.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.iv.ActiveTopBetsListRepository
import melnotro.iv.ActiveTopBetsSegmentationRepository
import melnotro.iv.GameFacade
import org.koin.core.scope.Scope

internal object CreateGameFacade :
    (Scope, ParametersHolder) -> GameFacade {
    override fun invoke(scope: Scope, it: ParametersHolder): GameFacade = GameFacade(
        scope.get<ActiveTopBetsListRepository>(),
        scope.get<ActiveTopBetsSegmentationRepository>(),
    )
}
