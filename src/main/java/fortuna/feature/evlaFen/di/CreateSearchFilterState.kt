/*
 * Builds a SearchFilterState for Koin from one dependency resolved in the scope, without reading
 * the passed parameters.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.SearchFilterState
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateSearchFilterState : Function2<Scope, ParametersHolder, SearchFilterState> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchFilterState {
        // The resolved type follows SearchFilterState's single constructor parameter through
        // inference.
        return SearchFilterState(
            scope.get()
        )
    }
}
