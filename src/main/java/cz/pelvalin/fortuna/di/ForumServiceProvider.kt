/*
 * Hands out a ForumService around ForumApi from the scope's Retrofit, and keeps one instance per
 * qualifier in clientCache.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ForumApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.ForumService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ForumServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ForumService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = ForumService::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? ForumService ?: ForumService(
                scope.get<Retrofit>().create(ForumApi::class.java)
            ).apply {
                // apply stores the new service and yields that same object, so the first caller
                // gets exactly what later callers read back.
                clientCache[clientCacheKey] = this
            }
        }
    }
}
