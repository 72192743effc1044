/*
 * Creates a BettorsMapper for Koin, taking its only dependency from the scope. The parameters
 * holder goes unused.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.BettorsMapper
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateBettorsMapper : Function2<Scope, ParametersHolder, BettorsMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BettorsMapper {
        // If no definition exists for the inferred parameter type, Koin's resolution error
        // propagates to the caller.
        return BettorsMapper(
            scope.get()
        )
    }
}
