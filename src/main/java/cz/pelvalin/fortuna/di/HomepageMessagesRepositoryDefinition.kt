/*
 * Builds a HomepageMessagesRepository from the scope's WebMessageSource2.
 * WebMessageRepositoryImplDefinition asks the scope for a HomepageMessagesRepository, which this
 * definition can supply.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HomepageMessagesRepository
import melnotro.remote.WebMessageSource2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomepageMessagesRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        return HomepageMessagesRepository(
            p1.get<WebMessageSource2>(),
        )
    }
}
