/*
 * Constructs a LiveEventRepositoryImpl from the generated SportsbookmobileApi and the
 * RemoteConfigRepository, both resolved from the scope, and returns it as Any. Each invoke yields
 * a fresh instance.
 */
package fortuna.feature.home.di

import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.feature.home.data.LiveEventRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LiveEventRepositoryFactory : (Scope, ParametersHolder) -> Any {
    fun createLiveEventRepository(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Dependencies are fetched in constructor order, so if the API lookup throws, the config
        // lookup is never reached.
        val sportsbookmobileApi = scope.get<SportsbookmobileApi>(null, null)
        val remoteConfigRepository = scope.get<RemoteConfigRepository>(
            null,
            null
        )
        return LiveEventRepositoryImpl(sportsbookmobileApi, remoteConfigRepository)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createLiveEventRepository(scope, it)
}
