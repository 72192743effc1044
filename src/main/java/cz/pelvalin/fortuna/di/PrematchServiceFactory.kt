/*
 * Creates a PrematchService around a PrematchApi proxy from the unqualified Retrofit and stores it
 * in the shared clientCache, so each qualifier key maps to one instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class PrematchServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> PrematchService {

    fun createPrematchService(factory: Scope, parametersHolder: ParametersHolder): PrematchService {
        val name = PrematchService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            return clientCache[name] as? PrematchService ?: factory.get<Retrofit>(null, null)
                .create(PrematchApi::class.java)
                .let {
                    // The service is stored inside the lock before it is returned, so the next
                    // caller with this key finds it instead of building another.
                    PrematchService(it).also { clientCache[name] = it }
                }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createPrematchService(scope, parametersHolder)
}
