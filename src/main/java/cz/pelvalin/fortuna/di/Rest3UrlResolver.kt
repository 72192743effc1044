/*
 * Supplies the rest3 base URL as a Koin definition whose invoke forwards to resolveRest3Url. Under
 * the clientCache lock it returns the string stored for its key, or else resolves it once and
 * stores it.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import app.core.appendTrailingSlash
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the rest3 endpoint URL from [ConfigurationManager], falling back to a fixed REST API URL.
 */
class Rest3UrlResolver(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return resolveRest3Url(scope, parameters)
    }

    fun resolveRest3Url(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? String
            if (cached != null) return cached

            // The configured rest3 URL goes through appendTrailingSlash. Without a configuration
            // or that entry, the fixed literal is used as written and is also cached.
            val value = ConfigurationManager.configuration
                ?.getEndpointUrl("rest3")
                ?.appendTrailingSlash()
                ?: "https://betting.example/restapi/"

            clientCache[cacheKey] = value
            return value
        }
    }
}
