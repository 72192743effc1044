package fortuna.feature.evlaFen.di

import melnotro.g10.ParametersHolder
import melnotro.kv.BettorsPagingSource
import melnotro.tw.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsPagingSource : Function2<Scope, ParametersHolder, BettorsPagingSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsPagingSource {
        // BettorsPagingSource is also handed out as BettorsPager through the pager definition.
        return BettorsPagingSource(
            scope.get()
        )
    }
}
