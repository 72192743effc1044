/*
 * Creates a SearchService around a SearchApi proxy from the unqualified Retrofit and caches it in
 * the shared clientCache per type name and optional qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.SearchApi
import cz.pelvalin.fortuna.services.rest.service.SearchService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class SearchServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> SearchService {

    fun createSearchService(factory: Scope, parametersHolder: ParametersHolder): SearchService {
        // A null qualifier gives the key "SearchService" and "a" gives "SearchService_a", so
        // qualified and unqualified bindings stay separate instances.
        val name = SearchService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            return clientCache[name] as? SearchService ?: factory.get<Retrofit>(null, null)
                .create(SearchApi::class.java)
                .let {
                    SearchService(it).also { clientCache[name] = it }
                }
        }
    }

    /**
     * invoke forwards to createSearchService, letting the factory be used as a (Scope,
     * ParametersHolder) function.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createSearchService(scope, parametersHolder)
}
