/*
 * Supplies a JalvedorPresenter built from the settled top-bets segmentation repository and
 * JalvedorStorage, both resolved from the given Koin scope; resolution fails if either has no
 * definition.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.JalvedorPresenter
import melnotro.kv.JalvedorStorage
import melnotro.kv.SettledTopBetsSegmentationRepository
import org.koin.core.scope.Scope

internal object CreateJalvedorPresenter :
    (Scope, ParametersHolder) -> JalvedorPresenter {
    /**
     * Argument order follows JalvedorPresenter's constructor: segmentation repository first, then
     * JalvedorStorage.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): JalvedorPresenter = JalvedorPresenter(
        scope.get<SettledTopBetsSegmentationRepository>(),
        scope.get<JalvedorStorage>(),
    )
}
