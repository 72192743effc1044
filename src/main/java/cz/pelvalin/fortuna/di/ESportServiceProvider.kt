/*
 * Returns an ESportRepository built on the ESportApi that the scope's Retrofit creates, cached per
 * qualifier in the shared clientCache.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ESportApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.ESportRepository
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ESportServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ESportRepository {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = ESportRepository::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            // The qualifier only changes the cache key. Retrofit is requested without one, so
            // every qualifier gets a repository over the same unqualified Retrofit binding.
            clientCache[clientCacheKey] as? ESportRepository ?: ESportRepository(
                scope.get<Retrofit>().create(ESportApi::class.java)
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
