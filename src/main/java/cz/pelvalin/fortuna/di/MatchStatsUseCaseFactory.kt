/*
 * Builds a MatchStatsUseCase for Koin from the scope's MatchesRepository; the ParametersHolder is
 * not read.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MatchStatsUseCase
import org.koin.core.scope.Scope

object MatchStatsUseCaseFactory : Function2<Scope, ParametersHolder, MatchStatsUseCase> {
    /**
     * Throws if MatchesRepository has no definition.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MatchStatsUseCase =
        MatchStatsUseCase(p1.get<MatchesRepository>())
}
