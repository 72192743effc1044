/*
 * Builds a TicketMapper from the settled top-bets segmentation repository; TicketMapper is one of
 * the types that CreateSettledTopBetListViewModel resolves.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.SettledTopBetsSegmentationRepository
import melnotro.kv.TicketMapper
import org.koin.core.scope.Scope

internal object CreateTicketMapper :
    (Scope, ParametersHolder) -> TicketMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): TicketMapper = TicketMapper(
        scope.get<SettledTopBetsSegmentationRepository>(),
    )
}
