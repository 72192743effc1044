/*
 * Builds the EvaluatedFilterViewModel for Koin by resolving fifteen dependencies from one scope
 * and passing them straight to its constructor. These include the activity closer, evaluated bets
 * repositories and settings, search repositories for sports, users, history and results,
 * configuration, analytics, mapping, brand and number formatting.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.presentation.EvaluatedFilterViewModel
import melnotro.arena.EvlaFenAnalyticsController
import melnotro.arena.EvlaFenConfiguration
import melnotro.arenadata.EvaluatedBetsFilterRepository
import melnotro.arenadata.EvaluatedBetsRepository
import melnotro.arenadata.EvaluatedBetsSettings
import app.brand.BrandProvider
import melnotro.filter2.ActivityCloser
import melnotro.image.KeyIndexResolver
import melnotro.localisation.LocalisationManager
import melnotro.mapper.InspirationMapper
import melnotro.numbers.NumberFormatter
import melnotro.searchhistory.SearchHistoryRepository
import melnotro.searchhistory.SearchResultsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EvaluatedFilterViewModelFactory {

    /**
     * Each scope.get is resolved in the listed order. If any binding is missing, Koin throws and
     * no view model is returned.
     */
    fun createJalvedorSearchViewModel(scope: Scope, params: ParametersHolder): EvaluatedFilterViewModel {
        // The arguments are positional, so their order must match the constructor's parameter
        // order. A reordered constructor with compatible types would quietly receive the wrong
        // values.
        return EvaluatedFilterViewModel(
            scope.get<LocalisationManager>(),
            scope.get<ActivityCloser>(),
            scope.get<EvaluatedBetsRepository>(),
            scope.get<EvaluatedBetsFilterRepository>(),
            scope.get<EvaluatedBetsSettings>(),
            scope.get<SearchSportsRepository>(),
            scope.get<SearchUsersRepository>(),
            scope.get<SearchHistoryRepository>(),
            scope.get<SearchResultsRepository>(),
            scope.get<EvlaFenConfiguration>(),
            scope.get<KeyIndexResolver>(),
            scope.get<EvlaFenAnalyticsController>(),
            scope.get<InspirationMapper>(),
            scope.get<BrandProvider>(),
            scope.get<NumberFormatter>()
        )
    }
}
