/*
 * Koin factory for BettorsPagingSource that pulls its one constructor dependency from the scope.
 * Passed parameters are not consulted.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BettorsPagingSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsPagingSource : Function2<Scope, ParametersHolder, BettorsPagingSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsPagingSource {
        // This is the instance that CreateBettorsPager hands out when a BettorsPager is requested.
        return BettorsPagingSource(
            scope.get()
        )
    }
}
