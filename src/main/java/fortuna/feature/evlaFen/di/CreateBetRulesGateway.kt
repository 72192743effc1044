/*
 * Builds a BetRulesGateway from the scope's InspirationBetsSegmentationRepository; the lookup
 * throws if the scope has no definition for that repository type.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BetRulesGateway
import melnotro.kv.InspirationBetsSegmentationRepository
import org.koin.core.scope.Scope

internal object CreateBetRulesGateway :
    (Scope, ParametersHolder) -> BetRulesGateway {
    override fun invoke(scope: Scope, it: ParametersHolder): BetRulesGateway = BetRulesGateway(
        scope.get<InspirationBetsSegmentationRepository>(),
    )
}
