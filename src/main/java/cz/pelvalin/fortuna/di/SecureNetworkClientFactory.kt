/*
 * Supplies an OkHttpClient as a Koin definition: invoke forwards to createSecureNetworkClient.
 * Under the clientCache lock, that method returns the client stored for its key, or else gets the
 * Android Context from the scope, calls createClient with true, and stores the result.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the cached [OkHttpClient] that createClient builds with its flag turned on.
 */
class SecureNetworkClientFactory(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return createSecureNetworkClient(scope, parameters)
    }

    fun createSecureNetworkClient(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = OkHttpClient::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            // A non-OkHttpClient entry under this key casts to null and is overwritten by a newly
            // created client.
            val cached = clientCache[cacheKey] as? OkHttpClient
            if (cached != null) {
                return cached
            }

            val context = scope.get<Context>()
            val client = createClient(scope, context, true)

            clientCache[cacheKey] = client
            return client
        }
    }
}
