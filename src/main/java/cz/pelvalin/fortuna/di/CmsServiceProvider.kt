/*
 * Supplies a CmsService wrapping the CmsApi from the scope's Retrofit, and reuses the clientCache
 * entry for its key when one exists.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class CmsServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CmsService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = CmsService::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            // A miss builds the service while the lock is still held. If the Retrofit comes from a
            // provider that also locks clientCache, the same thread re-enters the monitor, because
            // JVM locks are reentrant.
            clientCache[clientCacheKey] as? CmsService ?: CmsService(
                scope.get<Retrofit>().create(CmsApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
