/*
 * Builds a WebMessageSource2 around a WebMessageApi proxy from the unqualified Retrofit and caches
 * it in the shared clientCache, keyed by type name plus optional qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.WebMessageApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.WebMessageSource2
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class WebMessageServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> WebMessageSource2 {

    fun createWebMessageService(factory: Scope, parametersHolder: ParametersHolder): WebMessageSource2 {
        val name = WebMessageSource2::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // A hit returns the cached source without touching the scope. A miss, or a cached
            // value of another type, builds a new source and overwrites the entry.
            return clientCache[name] as? WebMessageSource2 ?: factory.get<Retrofit>(null, null)
                .create(WebMessageApi::class.java)
                .let {
                    WebMessageSource2(it).also { clientCache[name] = it }
                }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createWebMessageService(scope, parametersHolder)
}
