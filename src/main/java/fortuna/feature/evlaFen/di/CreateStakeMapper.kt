/*
 * Constructs a StakeMapper around the scope's SettledTopBetsSegmentationRepository; the lookup
 * fails if that repository has no definition in the scope.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.SettledTopBetsSegmentationRepository
import melnotro.kv.StakeMapper
import org.koin.core.scope.Scope

internal object CreateStakeMapper :
    (Scope, ParametersHolder) -> StakeMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): StakeMapper = StakeMapper(
        scope.get<SettledTopBetsSegmentationRepository>(),
    )
}
