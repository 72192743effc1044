/*
 * Provides a TopBettorsSource by returning the scope's TopBettorsMapper, so no new object is built
 * here.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.TopBettorsMapper
import melnotro.kv.TopBettorsSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateTopBettorsSource : Function2<Scope, ParametersHolder, TopBettorsSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsSource {
        // The explicit TopBettorsMapper type argument selects that definition. It compiles only
        // while TopBettorsMapper is a TopBettorsSource, and sharing depends on the mapper's
        // registration.
        return scope.get<TopBettorsMapper>()
    }
}
