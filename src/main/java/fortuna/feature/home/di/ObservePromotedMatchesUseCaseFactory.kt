/*
 * Creates an ObservePromotedMatchesUseCase by filling its two constructor arguments from the scope
 * by inferred type, and invoke forwards to createObservePromotedMatchesUseCase.
 */
package fortuna.feature.home.di

import fortuna.feature.home.domain.ObservePromotedMatchesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ObservePromotedMatchesUseCaseFactory : (Scope, ParametersHolder) -> Any {
    fun createObservePromotedMatchesUseCase(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Null qualifiers mean both arguments come from default, unnamed bindings.
        return ObservePromotedMatchesUseCase(
            scope.get(null, null),
            scope.get(null, null)
        )
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createObservePromotedMatchesUseCase(scope, it)
}
