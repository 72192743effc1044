/*
 * Caches the Retrofit-generated SportsbookmobileApi proxy itself in the shared clientCache, with
 * no wrapping service, keyed by the interface name and optional qualifier.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.generated.api.SportsbookmobileApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class SportsbookmobileApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> SportsbookmobileApi {

    fun createSportsbookmobileApi(factory: Scope, parametersHolder: ParametersHolder): SportsbookmobileApi {
        val name = SportsbookmobileApi::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // Unlike the other factories, this caches the raw proxy, so callers get the API
            // methods directly. Creation and storing happen under the same lock.
            return clientCache[name] as? SportsbookmobileApi ?: factory.get<Retrofit>(null, null)
                .create(SportsbookmobileApi::class.java)
                .also { clientCache[name] = it }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createSportsbookmobileApi(scope, parametersHolder)
}
