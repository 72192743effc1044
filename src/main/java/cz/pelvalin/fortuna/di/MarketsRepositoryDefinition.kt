package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution without a String as the first parameter fails, and nothing is taken from the scope.
 */
internal class MarketsRepositoryDefinition : Function2<Scope, ParametersHolder, MarketsRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MarketsRepository {
        // The match id is the first parameter passed when the factory is resolved.
        return MarketsRepository(
            matchId = p2.component1<String>(),
        )
    }
}
