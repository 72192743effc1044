/*
 * Builds a BettorsCache for Koin by resolving its one constructor argument from the scope passed
 * in. The parameters holder is ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BettorsCache
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsCache : Function2<Scope, ParametersHolder, BettorsCache> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsCache {
        // The type that scope.get() looks up is inferred from the constructor parameter. Koin
        // throws if nothing is registered for that type.
        return BettorsCache(
            scope.get()
        )
    }
}
