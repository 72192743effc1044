/*
 * Binds the SearchSportsRepository interface to SearchSportsRepositoryImpl. Its three constructor
 * arguments are resolved from the Koin scope and the parameters holder is ignored.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchSportsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateSearchSportsRepository : Function2<Scope, ParametersHolder, SearchSportsRepository> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchSportsRepository {
        // The return type is the interface, so callers asking for SearchSportsRepository receive
        // this implementation. The three lookups run left to right, each typed by the matching
        // constructor parameter.
        return SearchSportsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
