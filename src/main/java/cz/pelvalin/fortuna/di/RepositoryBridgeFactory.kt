/*
 * Koin definition that builds RepositoryBridge around the SessionStore resolved from the scope; a
 * missing SessionStore binding makes resolution fail.
 */
package cz.pelvalin.fortuna.di

import app.account.SessionStore
import app.io.RepositoryBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryBridgeFactory : (Scope, ParametersHolder) -> RepositoryBridge {
    override fun invoke(scope: Scope, params: ParametersHolder) = RepositoryBridge(scope.get<SessionStore>())
}
