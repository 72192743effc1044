/*
 * Supplies a BetPlacementGateway built around the scope's SettledTopBetsSegmentationRepository,
 * the same repository type that the mapper and presenter factories here resolve.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BetPlacementGateway
import melnotro.kv.SettledTopBetsSegmentationRepository
import org.koin.core.scope.Scope

internal object CreateBetPlacementGateway :
    (Scope, ParametersHolder) -> BetPlacementGateway {
    override fun invoke(scope: Scope, it: ParametersHolder): BetPlacementGateway = BetPlacementGateway(
        scope.get<SettledTopBetsSegmentationRepository>(),
    )
}
