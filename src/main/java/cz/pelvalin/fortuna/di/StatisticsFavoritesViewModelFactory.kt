/*
 * Wires StatisticsFavoritesViewModel to a match stats use case and the live detail statistics
 * source, both looked up in the Koin scope.
 */
package cz.pelvalin.fortuna.di

import app.viewmodel.StatisticsFavoritesViewModel
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MatchStatsUseCase
import melnotro.matchdetail2.LiveDetailStatisticsSource
import org.koin.core.scope.Scope

/**
 * Builds [StatisticsFavoritesViewModel] from the Koin scope.
 */
object StatisticsFavoritesViewModelFactory : (Scope, ParametersHolder) -> StatisticsFavoritesViewModel {
    /**
     * Call-time parameters are ignored, so only the scope's definitions shape the result.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = StatisticsFavoritesViewModel(
        scope.get<MatchStatsUseCase>(),
        scope.get<LiveDetailStatisticsSource>(),
    )
}
