/*
 * Supplies a String taken from the scope's ApiBaseUrlProvider and caches it per qualifier in
 * clientCache.
 */
package cz.pelvalin.fortuna.di

import app.home.ApiBaseUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StringProvider(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val keySuffix = if (qualifierName == null) "" else "_$qualifierName"
        val clientCacheKey = String::class.qualifiedName + keySuffix
        return synchronized(clientCache) {
            // The URL is read once per key, so later changes to apiBaseUrl are not seen. Every
            // qualifier, for example the key "kotlin.String_x", gets that same URL.
            clientCache[clientCacheKey] as? String ?: scope.get<ApiBaseUrlProvider>().apiBaseUrl.apply {
                clientCache[clientCacheKey] = this
            }
        }
    }
}
