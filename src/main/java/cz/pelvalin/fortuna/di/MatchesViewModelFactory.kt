/*
 * Builds a MatchesViewModel from a PrematchIds value passed at call time plus the matches
 * repository and live statistics source held in a Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import fortuna.feature.prematch.model.matches.PrematchIds
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.LiveDetailStatisticsSource
import org.koin.core.scope.Scope

object MatchesViewModelFactory : (Scope, ParametersHolder) -> MatchesViewModel {
    /**
     * Position 0 must hold a PrematchIds, otherwise elementAt fails before either scope lookup
     * runs.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = MatchesViewModel(
        params.elementAt(0, PrematchIds::class),
        scope.get<MatchesRepository>(),
        scope.get<LiveDetailStatisticsSource>(),
    )
}
