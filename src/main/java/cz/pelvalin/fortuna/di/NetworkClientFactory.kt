/*
 * Supplies a Call.Factory as a Koin definition: invoke forwards to createNetworkClient. Under the
 * clientCache lock, that method returns the factory stored for its key, or else gets the Android
 * Context from the scope, calls createClient with false, and stores the result.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import okhttp3.Call
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the cached [Call.Factory] that createClient builds with its flag turned off.
 */
class NetworkClientFactory(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return createNetworkClient(scope, parameters)
    }

    fun createNetworkClient(scope: Scope,  params: ParametersHolder): Any {
        // The "okhttp3.Call.Factory" prefix keeps this key apart from the "okhttp3.OkHttpClient"
        // keys, even when the qualifier matches.
        val cacheKey = Call.Factory::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? Call.Factory
            if (cached != null) {
                return cached
            }

            val context = scope.get<Context>()
            val networkClient = createClient(scope, context, false)

            clientCache[cacheKey] = networkClient
            return networkClient
        }
    }
}
