/*
 * Supplies a ClientApi per qualifier. The key is the type name plus an optional qualifier, and the
 * client is stored in the shared clientCache under its lock, so repeated resolutions return one
 * instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ClientApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class ClientApiFactory(
    private val qualifierName: String?,
) : (Scope, ParametersHolder) -> ClientApi {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClientApi {
        val key = "${ClientApi::class.simpleName}${qualifierName?.let { "_$it" } ?: ""}"
        // Reuse the cached client for this type and qualifier, creating it on first use.
        synchronized(clientCache) {
            return clientCache[key] as? ClientApi ?: run {
                // Uses the unqualified Retrofit from the scope, not the named ones the keep-alive
                // and bonuses clients use.
                val instance = scope.get<Retrofit>().create(ClientApi::class.java)
                clientCache[key] = instance
                instance
            }
        }
    }
}
