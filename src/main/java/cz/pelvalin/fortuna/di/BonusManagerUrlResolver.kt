/*
 * Supplies the bonus manager base URL as a Koin definition: Koin calls invoke with a scope and
 * parameters, which go to resolveBonusManagerUrl. Under the clientCache lock that method returns
 * the string already stored for its key, or reads the configuration, stores the result and returns
 * it. The parameters are never read.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import app.core.appendTrailingSlash
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the bonusManager endpoint URL from [ConfigurationManager], falling back to the API URL.
 */
class BonusManagerUrlResolver(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return resolveBonusManagerUrl(scope, parameters)
    }

    fun resolveBonusManagerUrl(scope: Scope, params: ParametersHolder): Any {
        // With qualifierName "bonus" the key is "kotlin.String_bonus"; with null it is just
        // "kotlin.String".
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? String
            if (cached != null) return cached

            // Only a configured URL passes through appendTrailingSlash; a missing configuration or
            // entry yields apiUrl unchanged.
            val value = ConfigurationManager.configuration
                ?.getEndpointUrl("bonusManager")
                ?.appendTrailingSlash()
                ?: apiUrl

            clientCache[cacheKey] = value
            return value
        }
    }
}
