/*
 * Creates an AliveService around a Retrofit-made AliveApi and caches it in the shared clientCache,
 * so repeat calls with the same qualifier get one instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.AliveApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.AliveService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class AliveServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> AliveService {

    fun createAliveService(factory: Scope, parametersHolder: ParametersHolder): AliveService {
        // Key example: a null qualifier gives "AliveService", and "beta" gives
        // "AliveService_beta".
        val name = AliveService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // The lookup and the store both happen under the lock, so concurrent first calls build
            // only one service.
            return clientCache[name] as? AliveService ?: factory.get<Retrofit>(null, null)
                .create(AliveApi::class.java)
                .let {
                    AliveService(it).also { clientCache[name] = it }
                }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createAliveService(scope, parametersHolder)
}
