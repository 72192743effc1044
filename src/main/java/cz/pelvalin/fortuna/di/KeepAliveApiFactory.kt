/*
 * Resolves a KeepAliveApi built from the "apiGatewayService" Retrofit and caches it in the shared
 * clientCache under a type-plus-qualifier key, so later calls reuse one instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class KeepAliveApiFactory(
    private val qualifierName: String?,
) : (Scope, ParametersHolder) -> KeepAliveApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): KeepAliveApi {
        // A null qualifier gives the key "KeepAliveApi", and "x" gives "KeepAliveApi_x".
        val key = "${KeepAliveApi::class.simpleName}${qualifierName?.let { "_$it" } ?: ""}"
        // Reuse the cached client for this type and qualifier, creating it on first use.
        synchronized(clientCache) {
            // A missing entry makes as? yield null, which falls through to building and storing a
            // new client.
            return clientCache[key] as? KeepAliveApi ?: run {
                val retrofit = scope.get<Retrofit>(named("apiGatewayService"))
                val instance = retrofit.create(KeepAliveApi::class.java)
                clientCache[key] = instance
                instance
            }
        }
    }
}
