/*
 * Wraps a StakeSplitApi proxy from the apiGatewayService Retrofit in a StakeSplitService and
 * caches that service per qualifier in clientCache.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.StakeSplitApi
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class StakeSplitServiceFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // For a null qualifier the key is the plain qualified name of StakeSplitService; any other
        // value appends an underscore and that value.
        val creatorKey = "${StakeSplitService::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? StakeSplitService
            if (client == null) {
                client = StakeSplitService(scope.get<Retrofit>(Retrofit::class, named("apiGatewayService"), null).create(StakeSplitApi::class.java))
                clientCache[creatorKey] = client
            }
            // Later calls skip Retrofit entirely and return this stored service.
            client
        }
    }
}
