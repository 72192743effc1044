package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import app.core.appendTrailingSlash
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the cms endpoint URL from [ConfigurationManager], falling back to the API URL with the restapi/ path.
 */
class CmsUrlResolver(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return resolveCmsUrl(scope, parameters)
    }

    /**
     * Cached after the first call, so a configuration that arrives later does not replace the
     * fallback.
     */
    fun resolveCmsUrl(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? String
            if (cached != null) return cached

            // Configured cms endpoint first, else the API URL with the restapi/ path
            val value = ConfigurationManager.configuration
                ?.getEndpointUrl("cms")
                ?.appendTrailingSlash()
                ?: (apiUrl + "restapi/")

            clientCache[cacheKey] = value
            return value
        }
    }
}
