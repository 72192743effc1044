/*
 * Builds a TrefikStatsSource around a TrefikStatsApi proxy from the unqualified Retrofit and
 * caches it in the shared clientCache under "TrefikStatsSource" plus an optional "_qualifier"
 * suffix.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.TrefikStatsApi
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.TrefikStatsSource
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class TrefikStatsServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> TrefikStatsSource {

    fun createTrefikStatsService(factory: Scope, parametersHolder: ParametersHolder): TrefikStatsSource {
        // The key follows the returned type's name, not the factory method's "Service" naming.
        val name = TrefikStatsSource::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // Lookup, creation and store share one lock, so concurrent first calls build only one
            // source.
            return clientCache[name] as? TrefikStatsSource ?: factory.get<Retrofit>(null, null)
                .create(TrefikStatsApi::class.java)
                .let {
                    TrefikStatsSource(it).also { clientCache[name] = it }
                }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createTrefikStatsService(scope, parametersHolder)
}
