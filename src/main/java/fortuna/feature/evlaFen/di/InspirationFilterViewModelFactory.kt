/*
 * Builds the InspirationFilterViewModel for Koin by resolving fifteen dependencies from one scope
 * and passing them to its constructor. Bet list settings, cache and jalvedor repositories stand
 * alongside shared search, history, configuration, analytics, mapping, brand and number formatting
 * collaborators. Nothing is cached here, so each call builds a fresh view model from whatever the
 * scope returns.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.presentation.InspirationFilterViewModel
import melnotro.arena.EvlaFenAnalyticsController
import melnotro.arena.EvlaFenConfiguration
import melnotro.arenadata.BetListJalvedorRepository
import melnotro.arenadata.BetListCacheRepository
import melnotro.arenadata.BetListSettings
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

object InspirationFilterViewModelFactory {
    /**
     * Any missing binding makes Koin throw before the constructor runs.
     */
    fun createSearchViewModel(scope: Scope, params: ParametersHolder): InspirationFilterViewModel {
        // Positional arguments must keep the constructor's parameter order. The three bet list
        // types fill the places that other filter factories give to their own repositories.
        return InspirationFilterViewModel(
            scope.get<LocalisationManager>(),
            scope.get<ActivityCloser>(),
            scope.get<BetListSettings>(),
            scope.get<BetListCacheRepository>(),
            scope.get<BetListJalvedorRepository>(),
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
