/*
 * Builds a SelectionMapper over the scope's InspirationBetsSegmentationRepository, which the
 * bet-rules gateway and wallet source factories resolve as well.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.InspirationBetsSegmentationRepository
import melnotro.kv.SelectionMapper
import org.koin.core.scope.Scope

internal object CreateSelectionMapper :
    (Scope, ParametersHolder) -> SelectionMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): SelectionMapper = SelectionMapper(
        scope.get<InspirationBetsSegmentationRepository>(),
    )
}
