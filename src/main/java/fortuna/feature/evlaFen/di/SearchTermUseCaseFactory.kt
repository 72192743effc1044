/*
 * Builds a SearchTermUseCase for Koin from the SearchTermRepository resolved in the given scope.
 */
package fortuna.feature.evlaFen.di

import melnotro.search.SearchTermRepository
import melnotro.search.SearchTermUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchTermUseCaseFactory {

    fun createFactory(scope: Scope, params: ParametersHolder): SearchTermUseCase {
        // Koin throws if the scope has no binding for the repository type.
        val repository = scope.get<SearchTermRepository>()
        return SearchTermUseCase(repository)
    }
}
