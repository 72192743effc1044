/*
 * Resolves a ConfigurationService backed by ConfigurationApi from the scope's Retrofit. It is
 * created only on the first request for a given qualifier, and the cached one is served after
 * that.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ConfigurationApi
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ConfigurationServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurationService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = ConfigurationService::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            // The safe cast turns an entry of some other type into null, so that entry is replaced
            // rather than causing a cast failure.
            clientCache[clientCacheKey] as? ConfigurationService ?: ConfigurationService(
                scope.get<Retrofit>().create(ConfigurationApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
