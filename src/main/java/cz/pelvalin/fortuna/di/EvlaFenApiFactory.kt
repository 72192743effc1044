/*
 * Creates the EvlaFenApi Retrofit client once per qualifier and hands back the copy stored in the
 * shared clientCache on later Koin resolutions.
 */
package cz.pelvalin.fortuna.di

import fortuna.feature.evlaFen.data.EvlaFenApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class EvlaFenApiFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Sharing depends only on this key, so any scope resolving the same qualifier receives the
        // same cached EvlaFenApi.
        val creatorKey = "${EvlaFenApi::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        // The check and the insert happen under one lock on clientCache, so threads racing on the
        // first call still build only one client.
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? EvlaFenApi
            if (client == null) {
                // Built from the Retrofit bound to the apiGatewayService qualifier; the
                // qualifierName passed in only affects the cache key.
                client = scope.get<Retrofit>(Retrofit::class, named("apiGatewayService"), null).create(EvlaFenApi::class.java)
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
