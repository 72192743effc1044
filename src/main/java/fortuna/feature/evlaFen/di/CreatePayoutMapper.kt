/*
 * Builds a PayoutMapper from the scope's SettledTopBetsSegmentationRepository, the dependency that
 * the stake, ticket, presenter and bet-placement factories in this package also resolve.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.PayoutMapper
import melnotro.kv.SettledTopBetsSegmentationRepository
import org.koin.core.scope.Scope

internal object CreatePayoutMapper :
    (Scope, ParametersHolder) -> PayoutMapper {
    /**
     * This PayoutMapper is also what CreateJalvedorProvider hands out as JalvedorProvider.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PayoutMapper = PayoutMapper(
        scope.get<SettledTopBetsSegmentationRepository>(),
    )
}
