/*
 * Creates a RankingStore for Koin, resolving its two constructor dependencies from the scope. The
 * call parameters go unused.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.RankingStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateRankingStore : Function2<Scope, ParametersHolder, RankingStore> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RankingStore {
        // Arguments are resolved in declaration order, and each type is inferred from the matching
        // RankingStore constructor parameter.
        return RankingStore(
            scope.get(),
            scope.get()
        )
    }
}
