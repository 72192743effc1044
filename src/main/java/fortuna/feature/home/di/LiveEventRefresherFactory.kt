/*
 * Builds a LiveEventRefresher from whatever LiveEventRepository binding the scope holds, and
 * invoke forwards to createLiveEventRefresher.
 */
package fortuna.feature.home.di

import fortuna.feature.home.data.LiveEventRepository
import home.domain.LiveEventRefresher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LiveEventRefresherFactory : (Scope, ParametersHolder) -> Any {
    fun createLiveEventRefresher(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // The lookup is keyed by the LiveEventRepository type rather than a concrete class, so
        // swapping the bound implementation needs no change here.
        val liveEventRepository = scope.get<LiveEventRepository>(
            null,
            null
        )
        return LiveEventRefresher(liveEventRepository)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createLiveEventRefresher(scope, it)
}
