/*
 * Provides a LiveService wrapping LiveApi from the scope's Retrofit, memoised in clientCache by
 * class name plus the optional qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.LiveApi
import cz.pelvalin.fortuna.services.rest.service.LiveService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class LiveServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    /**
     * Narrowing the return type from Any to LiveService is allowed for an override, and it lets
     * direct callers get the typed service without a cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = LiveService::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? LiveService ?: LiveService(
                scope.get<Retrofit>().create(LiveApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
