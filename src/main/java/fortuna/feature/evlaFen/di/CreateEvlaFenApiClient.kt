package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.EvlaFenApi
import melnotro.dv.EvlaFenApiClient
import melnotro.g10.ParametersHolder
import melnotro.h10.b_2
import org.koin.core.scope.Scope

internal object CreateEvlaFenApiClient :
    (Scope, ParametersHolder) -> EvlaFenApiClient {
    override fun invoke(scope: Scope, it: ParametersHolder): EvlaFenApiClient =
        EvlaFenApiClient(
            scope.get<EvlaFenApi>(
                b_2.d("evlaFenApi"),
                null,
            ),
        )
}
