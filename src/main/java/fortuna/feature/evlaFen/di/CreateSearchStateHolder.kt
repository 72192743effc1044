/*
 * Supplies a SearchStateHolder by returning the scope's SearchViewState instead of constructing
 * anything new.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.SearchStateHolder
import melnotro.kv.SearchViewState
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateSearchStateHolder : Function2<Scope, ParametersHolder, SearchStateHolder> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchStateHolder {
        // Requesting SearchViewState explicitly makes that definition the source, which relies on
        // SearchViewState being a SearchStateHolder. Sharing follows that type's registration.
        return scope.get<SearchViewState>()
    }
}
