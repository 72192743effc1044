/*
 * Builds a WebMessageRepositoryImpl from the scope's HomepageMessagesRepository, WebMessageMapper
 * and WebMessageCache and ignores the parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HomepageMessagesRepository
import cz.pelvalin.fortuna.repository.WebMessageRepositoryImpl
import fortuna.core.webmessage.data.WebMessageMapper
import melnotro.cache2.WebMessageCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebMessageRepositoryImplDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // The service argument is the HomepageMessagesRepository, so resolving this also needs a
        // WebMessageSource2 for that repository's own definition.
        return WebMessageRepositoryImpl(
            service = p1.get<HomepageMessagesRepository>(),
            mapper = p1.get<WebMessageMapper>(),
            closedWebMessagesStorage = p1.get<WebMessageCache>(),
        )
    }
}
