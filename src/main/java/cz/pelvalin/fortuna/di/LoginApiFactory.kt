/*
 * Lazily creates the LoginApi Retrofit proxy from the apiGatewayService Retrofit and shares it
 * across resolutions with the same qualifier through clientCache.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.LoginApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class LoginApiFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val creatorKey = "${LoginApi::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? LoginApi
            if (client == null) {
                // If resolving Retrofit or creating the proxy throws, the exception leaves the
                // block before the store, so nothing is cached and the next call retries.
                client = scope.get<Retrofit>(Retrofit::class, named("apiGatewayService"), null).create(LoginApi::class.java)
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
