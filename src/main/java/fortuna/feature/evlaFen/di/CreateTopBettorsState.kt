package fortuna.feature.evlaFen.di

import melnotro.g10.ParametersHolder
import melnotro.lv.TopBettorsState
import melnotro.lv.TopBettorsUseCase
import melnotro.tw.Function2
import org.koin.core.scope.Scope

internal object CreateTopBettorsState : Function2<Scope, ParametersHolder, TopBettorsState> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TopBettorsState {
        // Goes through the TopBettorsUseCase definition; whether both types share one instance
        // follows its registration.
        return scope.get<TopBettorsUseCase>()
    }
}
