/*
 * Creates a SearchViewState for Koin from one scope-resolved dependency. The parameters holder is
 * ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.SearchViewState
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateSearchViewState : Function2<Scope, ParametersHolder, SearchViewState> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewState {
        // This instance also backs SearchStateHolder requests through CreateSearchStateHolder.
        return SearchViewState(
            scope.get()
        )
    }
}
