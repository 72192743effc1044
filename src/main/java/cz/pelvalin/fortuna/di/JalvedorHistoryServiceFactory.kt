/*
 * Provides the JalvedorHistoryApi2 binding by building a JalvedorHistoryService from four scope
 * dependencies and caching it in the shared clientCache, so every request with the same qualifier
 * gets the same object.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi
import app.brand.BrandProvider
import app.account.SessionStore
import org.koin.core.parameter.ParametersHolder
import melnotro.remote.JalvedorHistoryService
import app.jalvedor.filters.JalvedorHistoryApi2
import org.koin.core.scope.Scope

class JalvedorHistoryServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> JalvedorHistoryApi2 {

    fun createJalvedorHistoryService(factory: Scope, parametersHolder: ParametersHolder): JalvedorHistoryApi2 {
        // The key is named after the JalvedorHistoryApi2 interface, although the stored object is a
        // JalvedorHistoryService.
        val name = JalvedorHistoryApi2::class.simpleName + if (qualifierName == null) {
            ""
        } else {
            "_$qualifierName"
        }
        synchronized(clientCache) {
            // The cached entry is checked only against JalvedorHistoryApi2, so any implementation
            // stored under this key is returned as is. On a miss, the four dependencies are
            // resolved while the lock is held.
            return clientCache[name] as? JalvedorHistoryApi2 ?: JalvedorHistoryService(
                factory.get<JalvedorHistoryApi>(null, null),
                factory.get<SessionStore>(null, null),
                factory.get<UserRepository>(null, null),
                factory.get<BrandProvider>(null, null)
            ).also {
                clientCache[name] = it
            }
        }
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        createJalvedorHistoryService(scope, parametersHolder)
}
