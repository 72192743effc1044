/*
 * Builds a RequestTopEventsCarouselItemsUseCase from two scope lookups whose types are inferred
 * from its constructor, and invoke forwards to createRequestTopEventsUseCase.
 */
package fortuna.feature.home.di

import fortuna.feature.home.domain.RequestTopEventsCarouselItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RequestTopEventsUseCaseFactory : (Scope, ParametersHolder) -> Any {
    fun createRequestTopEventsUseCase(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Both arguments use default bindings, so if either one is missing Koin throws before the
        // use case exists.
        return RequestTopEventsCarouselItemsUseCase(
            scope.get(null, null),
            scope.get(null, null)
        )
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createRequestTopEventsUseCase(scope, it)
}
