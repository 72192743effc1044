/*
 * Builds a RankingFilterUseCase by resolving both of its constructor arguments from the Koin
 * scope. It ignores the parameters holder.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.lv.RankingFilterUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateRankingFilterUseCase : Function2<Scope, ParametersHolder, RankingFilterUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingFilterUseCase {
        // Each get() call is typed by the constructor parameter at its position and runs left to
        // right. Two parameters of the same type would get the same lookup.
        return RankingFilterUseCase(
            scope.get(),
            scope.get()
        )
    }
}
