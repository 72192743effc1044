/*
 * Creates a BonusesService around a BonusesApi proxy and caches it in the shared clientCache by
 * type name plus optional qualifier, so each qualifier key yields a single instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import melnotro.remote.BonusesService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class BonusesServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> BonusesService {

    fun createBonusesService(factory: Scope, parametersHolder: ParametersHolder): BonusesService {
        // With qualifier "x" the key is "BonusesService_x"; with none it is just the type name.
        val name = BonusesService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        // Holding the lock across lookup, Retrofit resolution and store means two threads cannot
        // both miss and build separate services.
        synchronized(clientCache) {
            // This uses the Retrofit resolved with QualifierKt.named("apiBonusesService"), not the unqualified
            // one most other factories request.
            return clientCache[name] as? BonusesService ?: factory.get<Retrofit>(
                named("apiBonusesService"),
                null
            )
                .create(BonusesApi::class.java)
                .let {
                    BonusesService(it).also { clientCache[name] = it }
                }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createBonusesService(scope, parametersHolder)
}
