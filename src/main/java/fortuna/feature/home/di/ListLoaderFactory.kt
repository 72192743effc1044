/*
 * Creates a ListLoader over the scope's ListSource. The explicit type argument on get selects the
 * binding, and invoke just forwards to createListLoader.
 */
package fortuna.feature.home.di

import home.domain.ListLoader
import home.domain.ListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ListLoaderFactory : (Scope, ParametersHolder) -> Any {
    fun createListLoader(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        val listSource = scope.get<ListSource>(null, null)
        return ListLoader(listSource)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createListLoader(scope, it)
}
