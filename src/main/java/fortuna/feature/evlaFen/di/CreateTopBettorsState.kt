/*
 * Supplies a TopBettorsState by handing back the scope's TopBettorsUseCase rather than creating
 * one.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.lv.TopBettorsState
import melnotro.lv.TopBettorsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateTopBettorsState : Function2<Scope, ParametersHolder, TopBettorsState> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsState {
        // The lookup targets TopBettorsUseCase explicitly, which requires that type to be a
        // TopBettorsState. Instance reuse follows how the use case is registered.
        return scope.get<TopBettorsUseCase>()
    }
}
