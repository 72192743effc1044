/*
 * Builds a TopBettorsUseCase for Koin from one scope-resolved dependency. The parameters holder
 * goes unused.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.lv.TopBettorsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateTopBettorsUseCase : Function2<Scope, ParametersHolder, TopBettorsUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsUseCase {
        // This object is also what TopBettorsState requests resolve to through
        // CreateTopBettorsState.
        return TopBettorsUseCase(
            scope.get()
        )
    }
}
