/*
 * Supplies a BettorsPager without building one. It returns whatever the scope resolves for
 * BettorsPagingSource.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BettorsPager
import melnotro.kv.BettorsPagingSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsPager : Function2<Scope, ParametersHolder, BettorsPager> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsPager {
        // The explicit type argument forces lookup of BettorsPagingSource rather than
        // BettorsPager. That only compiles because BettorsPagingSource is a BettorsPager, and
        // whether an instance is shared depends on how it is registered.
        return scope.get<BettorsPagingSource>()
    }
}
