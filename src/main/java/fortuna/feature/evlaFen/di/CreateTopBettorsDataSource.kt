/*
 * Builds a TopBettorsDataSource by resolving both of its constructor arguments from the Koin
 * scope. The passed parameters are ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.lv.TopBettorsDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateTopBettorsDataSource : Function2<Scope, ParametersHolder, TopBettorsDataSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsDataSource {
        // Each get() infers its lookup type from the constructor parameter at that position, and
        // missing definitions surface as Koin errors.
        return TopBettorsDataSource(
            scope.get(),
            scope.get()
        )
    }
}
