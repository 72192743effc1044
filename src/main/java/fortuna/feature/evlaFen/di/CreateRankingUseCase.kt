/*
 * Koin factory for RankingUseCase that fills both constructor arguments from the given scope. The
 * parameters holder is not read.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.RankingUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateRankingUseCase : Function2<Scope, ParametersHolder, RankingUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingUseCase {
        // If either inferred type lacks a definition, Koin throws and no RankingUseCase is
        // returned.
        return RankingUseCase(
            scope.get(),
            scope.get()
        )
    }
}
