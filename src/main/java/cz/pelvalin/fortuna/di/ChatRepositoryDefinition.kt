/*
 * Koin definition that builds a ChatRepositoryImpl from eight values resolved in the given scope
 * and ignores the parameters holder. The result is typed Any, so the compiler does not check it
 * against the type it is registered under.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.ChatRepositoryImpl
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import fortuna.core.config.data.RemoteConfigRepository
import app.dispatch.ScopeController
import melnotro.userstate.StateSupplier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // Both configurationRepository and remoteConfigRepository are resolved as
        // RemoteConfigRepository, so both come from the same definition.
        return ChatRepositoryImpl(
            configurationRepository = p1.get<RemoteConfigRepository>(),
            userRepository = p1.get<UserRepository>(),
            clientService = p1.get<ClientService>(),
            gmCmsService = p1.get<GmCmsService>(),
            persistentData = p1.get<PersistentData>(),
            remoteConfigRepository = p1.get<RemoteConfigRepository>(),
            stateSupplier = p1.get<StateSupplier>(),
            scopeController = p1.get<ScopeController>(),
        )
    }
}
