/*
 * Builds a GmCmsService around a GmCmsApi proxy, choosing the backing Retrofit through
 * usesDefaultEndpoint on first use and caching the service in clientCache per qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.GmCmsApi
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class GmCmsServiceFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val creatorKey = "${GmCmsService::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? GmCmsService
            if (client == null) {
                // The unqualified Retrofit instance is used instead of the dedicated one
                if (usesDefaultEndpoint(scope)) {
                    client = GmCmsService(scope.get<Retrofit>(Retrofit::class, null, null).create(GmCmsApi::class.java))
                } else {
                    // Otherwise the Retrofit registered under the gmCmsService qualifier backs the
                    // API.
                    client = GmCmsService(scope.get<Retrofit>(Retrofit::class, named("gmCmsService"), null).create(GmCmsApi::class.java))
                }
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
