package fortuna.feature.evlaFen.di

import melnotro.g10.ParametersHolder
import melnotro.kv.BettorsCache
import melnotro.tw.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsCache : Function2<Scope, ParametersHolder, BettorsCache> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsCache {
        // Each invocation constructs a new BettorsCache; sharing it depends on how the definition
        // is registered.
        return BettorsCache(
            scope.get()
        )
    }
}
