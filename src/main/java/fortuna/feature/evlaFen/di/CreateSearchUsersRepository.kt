/*
 * Maps the SearchUsersRepository interface onto SearchUsersRepositoryImpl, which is built from two
 * scope-resolved dependencies. Call parameters are unused.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateSearchUsersRepository : Function2<Scope, ParametersHolder, SearchUsersRepository> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchUsersRepository {
        // Both arguments are looked up by the types of the implementation's constructor
        // parameters, in declaration order.
        return SearchUsersRepositoryImpl(
            scope.get(),
            scope.get()
        )
    }
}
