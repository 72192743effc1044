/*
 * Supplies the API URL as a Koin definition whose invoke forwards to resolveStringValue. Under the
 * clientCache lock it returns the stored string for its key, or else asks the scope's
 * ApiUrlBuilder.
 */
package cz.pelvalin.fortuna.di

import app.home.ApiUrlBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the API URL from [ApiUrlBuilder] and fails when it is not available.
 */
class StringValueResolver(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return resolveStringValue(scope, parameters)
    }

    fun resolveStringValue(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? String
            if (cached != null) return cached

            // A null from getApiUrl throws before anything is cached, so the next call asks
            // ApiUrlBuilder again; synchronized releases the lock as the exception leaves.
            val value = scope.get<ApiUrlBuilder>().getApiUrl()
                ?: throw IllegalStateException("Required value was null.")

            clientCache[cacheKey] = value
            return value
        }
    }
}
