/*
 * Builds a BonusService around the BonusApi that the scope's Retrofit creates, and keeps it in the
 * shared clientCache so each qualifier resolves to one instance while that entry lasts.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BonusApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.BonusService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BonusServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BonusService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        // With no qualifier the key is "melnotro.remote.BonusService"; qualifier "x" gives
        // "melnotro.remote.BonusService_x".
        val clientCacheKey = BonusService::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? BonusService ?: BonusService(
                scope.get<Retrofit>().create(BonusApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
