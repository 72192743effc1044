/*
 * Builds a JalvedorService from a JalvedorApi proxy, created by the Retrofit qualified
 * "jalvedorService", plus three unqualified scope dependencies. It caches the result in the shared
 * clientCache by type name and optional qualifier.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import app.account.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class JalvedorServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> JalvedorService {

    fun createJalvedorService(factory: Scope, parametersHolder: ParametersHolder): JalvedorService {
        // For qualifier "b" the key is "JalvedorService_b".
        val name = JalvedorService::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // Only JalvedorApi uses the qualified Retrofit. BasicJalvedorApi, SessionStore and
            // UserRepository are requested without a qualifier, and none of them is resolved once
            // this key is cached.
            return clientCache[name] as? JalvedorService ?: JalvedorService(
                factory.get<Retrofit>(named("jalvedorService"), null).create(JalvedorApi::class.java),
                factory.get<BasicJalvedorApi>(null, null),
                factory.get<SessionStore>(null, null),
                factory.get<UserRepository>(null, null)
            ).also {
                clientCache[name] = it
            }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createJalvedorService(scope, parametersHolder)
}
