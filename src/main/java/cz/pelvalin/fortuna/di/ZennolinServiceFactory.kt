/*
 * Builds a ZennolinService around a ZennolinApi proxy made from the Retrofit bound to
 * restapiService, creating it on first resolution and returning the cached instance afterwards.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ZennolinApi
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ZennolinServiceFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The key is for ZennolinService, not ZennolinApi, so the wrapping service is what gets
        // cached.
        val creatorKey = "${ZennolinService::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        // Locking clientCache makes the look-up, creation and store one step, so threads racing on
        // the first call share a single instance.
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? ZennolinService
            if (client == null) {
                if (usesDefaultEndpoint(scope)) {
                    client = ZennolinService(scope.get<Retrofit>(Retrofit::class, named("restapiService"), null).create(ZennolinApi::class.java))
                } else {
                    client = ZennolinService(scope.get<Retrofit>(Retrofit::class, named("restapiService"), null).create(ZennolinApi::class.java))
                }
                // The entry is keyed by qualifierName, so a different qualifier triggers a second,
                // independent service.
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
