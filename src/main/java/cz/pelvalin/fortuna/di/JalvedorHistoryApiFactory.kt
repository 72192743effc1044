/*
 * Lazily creates one JalvedorHistoryApi Retrofit proxy per qualifier from the apiGatewayService
 * Retrofit and keeps it in the shared clientCache.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class JalvedorHistoryApiFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val creatorKey = "${JalvedorHistoryApi::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            // The parameters argument is never read, so Koin parameters cannot change which
            // instance comes back.
            var client = clientCache[creatorKey] as? JalvedorHistoryApi
            if (client == null) {
                client = scope.get<Retrofit>(Retrofit::class, named("apiGatewayService"), null).create(JalvedorHistoryApi::class.java)
                // Stored before the lock is released, so the next caller finds the entry instead
                // of building another.
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
