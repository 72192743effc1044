/*
 * Builds a ClientService from six dependencies resolved from the given scope and caches it in the
 * shared clientCache, keyed by type name and optional qualifier. Later calls with the same key
 * return the cached object without resolving anything.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.ClientApi
import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import cz.pelvalin.fortuna.services.rest.api.LoginApi
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.LoginMutexService
import org.koin.core.parameter.ParametersHolder
import app.dispatch.DispatcherProvider
import app.home.NewApiChecker
import org.koin.core.scope.Scope

class ClientServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> ClientService {

    fun createClientService(factory: Scope, parametersHolder: ParametersHolder): ClientService {
        val name = ClientService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // Dependencies are resolved only on a cache miss. The object keeps the ones from the
            // first scope that built it, even when a later caller passes a different scope.
            return clientCache[name] as? ClientService ?: ClientService(
                factory.get<ClientApi>(null, null),
                factory.get<LoginApi>(null, null),
                factory.get<KeepAliveApi>(null, null),
                factory.get<DispatcherProvider>(null, null),
                factory.get<NewApiChecker>(null, null),
                factory.get<LoginMutexService>(null, null)
            ).also {
                clientCache[name] = it
            }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createClientService(scope, parametersHolder)
}
