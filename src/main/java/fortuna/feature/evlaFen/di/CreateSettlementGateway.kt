/*
 * Builds a SettlementGateway from the InspirationBetsListRepository in the scope; it is the only
 * factory here that resolves that list repository rather than a segmentation one.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.InspirationBetsListRepository
import melnotro.kv.SettlementGateway
import org.koin.core.scope.Scope

internal object CreateSettlementGateway :
    (Scope, ParametersHolder) -> SettlementGateway {
    override fun invoke(scope: Scope, it: ParametersHolder): SettlementGateway = SettlementGateway(
        scope.get<InspirationBetsListRepository>(),
    )
}
