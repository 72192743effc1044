/*
 * Builds a ClientRepository for Koin from the scope's ClientService and ignores the parameters.
 * Its result is typed ClientRepository rather than Any, and the class is internal to its module.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ClientRepositoryDefinition : Function2<Scope, ParametersHolder, ClientRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ClientRepository {
        return ClientRepository(
            clientService = p1.get<ClientService>(),
        )
    }
}
