/*
 * Koin factory for TopBettorsMapper that takes its only dependency from the scope and never reads
 * the parameters holder.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.TopBettorsMapper
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateTopBettorsMapper : Function2<Scope, ParametersHolder, TopBettorsMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsMapper {
        // This instance is what CreateTopBettorsSource returns when a TopBettorsSource is
        // requested.
        return TopBettorsMapper(
            scope.get()
        )
    }
}
