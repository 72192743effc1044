/*
 * Produces a RankingViewModel by resolving its two constructor dependencies from the Koin scope.
 * The parameters holder is ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.RankingViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateRankingViewModel : Function2<Scope, ParametersHolder, RankingViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingViewModel {
        // Each argument's lookup type is taken from RankingViewModel's constructor, so reordering
        // those parameters changes which lookup feeds which slot.
        return RankingViewModel(
            scope.get(),
            scope.get()
        )
    }
}
