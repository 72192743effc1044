/*
 * Builds a TicketService over the TicketApi made by the scope's Retrofit and keeps it in
 * clientCache, so repeated resolutions with one qualifier share a single instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.TicketApi
import cz.pelvalin.fortuna.services.rest.service.TicketService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class TicketServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = TicketService::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            // The service is constructed inside the lock, so a slow Retrofit setup on first use
            // holds up the other providers here that lock clientCache.
            clientCache[clientCacheKey] as? TicketService ?: TicketService(
                scope.get<Retrofit>().create(TicketApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
