package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import app.core.appendTrailingSlash
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the jalvedorSettlementService endpoint URL from [ConfigurationManager], falling back to the API URL.
 */
class JalvedorSettlementUrlResolver(qualifierName: String?) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    private val qualifierName: String? = qualifierName

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return resolveJalvedorSettlementUrl(scope, parameters)
    }

    /**
     * The result is cached per key, so configuration loaded later has no effect once this has run.
     */
    fun resolveJalvedorSettlementUrl(scope: Scope, params: ParametersHolder): Any {
        val cacheKey = String::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")

        synchronized(clientCache) {
            val cached = clientCache[cacheKey] as? String
            if (cached != null) return cached

            // The "jalvedorSettlementService" entry takes precedence. With no configuration or no
            // entry, apiUrl is returned unchanged, without appendTrailingSlash.
            val value = ConfigurationManager.configuration
                ?.getEndpointUrl("jalvedorSettlementService")
                ?.appendTrailingSlash()
                ?: apiUrl

            clientCache[cacheKey] = value
            return value
        }
    }
}
