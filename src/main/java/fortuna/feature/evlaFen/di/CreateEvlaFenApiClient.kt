/*
 * Builds an EvlaFenApiClient around the EvlaFenApi that is registered under the evlaFenApi
 * qualifier.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.EvlaFenApi
import melnotro.dv.EvlaFenApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CreateEvlaFenApiClient :
    (Scope, ParametersHolder) -> EvlaFenApiClient {
    /**
     * The named qualifier limits the lookup to that one definition, so an unqualified EvlaFenApi
     * binding would not satisfy it; the null passes no parameters.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): EvlaFenApiClient =
        EvlaFenApiClient(
            scope.get<EvlaFenApi>(
                named("evlaFenApi"),
                null,
            ),
        )
}
