/*
 * Creates a NotificationService over NotificationApi from the scope's Retrofit and caches it in
 * clientCache, so each qualifier key maps to a single service.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.NotificationApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.NotificationService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class NotificationServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        // An empty qualifier still adds "_", so "melnotro.remote.NotificationService_" is a
        // different entry from the null-qualifier key.
        val clientCacheKey = NotificationService::class.qualifiedName + keySuffix
        // If resolving Retrofit or the constructor throws, the lock is released and nothing is
        // stored, so the next call starts again from scratch.
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? NotificationService ?: NotificationService(
                scope.get<Retrofit>().create(NotificationApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
