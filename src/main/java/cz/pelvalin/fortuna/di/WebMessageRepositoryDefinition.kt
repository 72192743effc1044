/*
 * Builds a WebMessageRepository from the scope's WebMessageSource2 and WebMessageMapper and
 * ignores the parameters. HomepageMessagesRepositoryDefinition resolves the same WebMessageSource2
 * type.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.webmessage.data.WebMessageMapper
import app.io.WebMessageRepository
import melnotro.remote.WebMessageSource2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebMessageRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // Named arguments tie each value to its parameter whatever order they are listed in.
        return WebMessageRepository(
            webMessageSource = p1.get<WebMessageSource2>(),
            mapper = p1.get<WebMessageMapper>(),
        )
    }
}
