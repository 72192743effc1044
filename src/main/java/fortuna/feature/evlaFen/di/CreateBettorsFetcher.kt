/*
 * Factory for BettorsFetcher that resolves its single constructor argument from the given Koin
 * scope and never reads the call parameters.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BettorsFetcher
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsFetcher : Function2<Scope, ParametersHolder, BettorsFetcher> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsFetcher {
        // The argument type is inferred from BettorsFetcher's constructor, so changing that
        // signature changes what is resolved.
        return BettorsFetcher(
            scope.get()
        )
    }
}
