/*
 * Creates a BranchOfficeService over a Retrofit-made BranchOfficeApi and caches it in clientCache
 * under a key built from the class name and the optional qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BranchOfficeApi
import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BranchOfficeServiceProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BranchOfficeService {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = BranchOfficeService::class.qualifiedName + keySuffix
        // The cache lock covers both the lookup and the store, so two threads resolving the same
        // key build at most one service.
        return synchronized(clientCache) {
            clientCache[clientCacheKey] as? BranchOfficeService ?: BranchOfficeService(
                scope.get<Retrofit>().create(
                    BranchOfficeApi::class.java
                )
            ).apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
