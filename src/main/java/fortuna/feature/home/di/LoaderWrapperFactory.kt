/*
 * Wraps a SuspendLoader that produces a Flow of QuickNavigationItem lists in a new LoaderWrapper,
 * and invoke forwards to createLoaderWrapper.
 */
package fortuna.feature.home.di

import home.domain.LoaderWrapper
import home.domain.SuspendLoader
import kotlinx.coroutines.flow.Flow
import melnotro.quicknavigation.QuickNavigationItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoaderWrapperFactory : (Scope, ParametersHolder) -> Any {
    fun createLoaderWrapper(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Koin keys bindings by KClass, so the Flow and QuickNavigationItem type arguments do not
        // narrow this lookup, and any default SuspendLoader binding matches.
        val loader = scope.get<SuspendLoader<Flow<List<QuickNavigationItem>>>>(null, null)
        return LoaderWrapper(loader)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createLoaderWrapper(scope, it)
}
