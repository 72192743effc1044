/*
 * Creates a new MarathonStore, which has no dependencies, so nothing is read from the scope, and
 * each invoke returns a separate instance.
 */
package fortuna.feature.home.di

import home.domain.MarathonStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MarathonStoreFactory : (Scope, ParametersHolder) -> Any {
    fun createMarathonStore(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        return MarathonStore()
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createMarathonStore(scope, it)
}
