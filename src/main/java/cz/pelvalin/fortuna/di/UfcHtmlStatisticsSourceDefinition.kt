/*
 * Public Koin definition that builds a PrematchTournamentViewModel from localization, statistics
 * source and preferences, each resolved by type from the scope. Parameters are unused.
 */
package cz.pelvalin.fortuna.di

import app.viewmodel.PrematchTournamentViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UfcHtmlStatisticsSourceDefinition : (Scope, ParametersHolder) -> PrematchTournamentViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PrematchTournamentViewModel(
        localization = scope.get(),
        statisticsSource = scope.get(),
        prefs = scope.get(),
    )
}
