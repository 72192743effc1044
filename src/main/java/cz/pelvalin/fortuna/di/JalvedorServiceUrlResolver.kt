package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import app.core.appendTrailingSlash
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the jalvedorService endpoint URL from [ConfigurationManager], falling back to the API URL.
 */
class JalvedorServiceUrlResolver(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return resolveJalvedorServiceUrl(scope, parameters)
    }

    /**
     * The first resolved URL stays in clientCache, so configuration loaded afterwards is ignored
     * for this key.
     */
    fun resolveJalvedorServiceUrl(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? String
            if (cached != null) return cached

            // Falls back to apiUrl when there is no configuration or no "jalvedorService" entry.
            // apiUrl is used as is, without appendTrailingSlash.
            val value = ConfigurationManager.configuration
                ?.getEndpointUrl("jalvedorService")
                ?.appendTrailingSlash()
                ?: apiUrl

            clientCache[cacheKey] = value
            return value
        }
    }
}
