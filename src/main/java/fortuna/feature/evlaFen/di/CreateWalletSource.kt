/*
 * Supplies a WalletSource wrapping the scope's InspirationBetsSegmentationRepository, the same
 * repository type that CreateSelectionMapper and CreateBetRulesGateway use.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.InspirationBetsSegmentationRepository
import melnotro.kv.WalletSource
import org.koin.core.scope.Scope

internal object CreateWalletSource :
    (Scope, ParametersHolder) -> WalletSource {
    override fun invoke(scope: Scope, it: ParametersHolder): WalletSource = WalletSource(
        scope.get<InspirationBetsSegmentationRepository>(),
    )
}
