/*
 * Wraps a FavouritesApi proxy, made from the unqualified Retrofit, in a FavouritesService and
 * caches it in the shared clientCache, so one instance exists per qualifier key.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.FavouritesApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.FavouritesService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class FavouritesServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> FavouritesService {

    fun createFavouritesService(factory: Scope, parametersHolder: ParametersHolder): FavouritesService {
        val name = FavouritesService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // If the entry under this key is not a FavouritesService, the safe cast yields null
            // and a new service replaces it.
            return clientCache[name] as? FavouritesService ?: factory.get<Retrofit>(null, null)
                .create(FavouritesApi::class.java)
                .let {
                    FavouritesService(it).also { clientCache[name] = it }
                }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createFavouritesService(scope, parametersHolder)
}
