/*
 * Builds the LeaderboardFilterViewModel for Koin by resolving fifteen dependencies from one scope
 * and passing them to its constructor. Besides the shared search, history, configuration,
 * analytics, mapping, brand and formatting types, it takes a SearchDebouncer, a leaderboard filter
 * repository and a SegmentationStore. Each call creates a new view model, and instance sharing
 * depends only on the scope's bindings.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.presentation.LeaderboardFilterViewModel
import melnotro.arena.EvlaFenAnalyticsController
import melnotro.arena.EvlaFenConfiguration
import melnotro.arenadata.LeaderboardFilterRepository
import melnotro.arenadata.SegmentationStore
import app.brand.BrandProvider
import melnotro.filter2.ActivityCloser
import melnotro.image.KeyIndexResolver
import melnotro.localisation.LocalisationManager
import melnotro.mapper.InspirationMapper
import melnotro.numbers.NumberFormatter
import melnotro.search.SearchDebouncer
import melnotro.searchhistory.SearchHistoryRepository
import melnotro.searchhistory.SearchResultsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LeaderboardFilterViewModelFactory {
    /**
     * If any requested type has no binding in the scope, Koin throws and nothing is constructed.
     */
    fun createSearchFilterViewModel(scope: Scope, params: ParametersHolder): LeaderboardFilterViewModel {
        // The values are positional, so their sequence must match the constructor. The debouncer,
        // filter repository and segmentation store sit third to fifth.
        return LeaderboardFilterViewModel(
            scope.get<LocalisationManager>(),
            scope.get<ActivityCloser>(),
            scope.get<SearchDebouncer>(),
            scope.get<LeaderboardFilterRepository>(),
            scope.get<SegmentationStore>(),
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
