/*
 * Provides the EarlyCashOutRepository as an EarlyCashOutRepositoryImpl built from
 * OnlineChannelApi, SessionStore and UserRepository, created once per qualifier and cached in
 * clientCache.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi
import app.account.SessionStore
import melnotro.remote.EarlyCashOutRepositoryImpl
import app.jalvedor.filters.EarlyCashOutRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnlineChannelFactory(private val qualifierName: String?) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The key is built from the EarlyCashOutRepository interface name, matching the type the
        // cached entry is cast to.
        val creatorKey = "${EarlyCashOutRepository::class.qualifiedName}${if (qualifierName == null) "" else "_" + qualifierName}"
        return synchronized(clientCache) {
            var client = clientCache[creatorKey] as? EarlyCashOutRepository
            if (client == null) {
                // The three dependencies are resolved unqualified while the lock is held; a
                // dependency whose factory also locks clientCache proceeds because the monitor is
                // reentrant.
                client = EarlyCashOutRepositoryImpl(
                    scope.get(OnlineChannelApi::class, null, null),
                    scope.get(SessionStore::class, null, null),
                    scope.get(UserRepository::class, null, null))
                clientCache[creatorKey] = client
            }
            client
        }
    }
}
