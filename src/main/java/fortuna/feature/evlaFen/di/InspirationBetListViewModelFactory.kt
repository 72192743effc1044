/*
 * Builds the InspirationBetListViewModel for Koin. It resolves twelve collaborators from one scope
 * into locals, then passes them to the constructor. These cover the bet list use case, filter,
 * paging, jalvedor and cache repositories, state mapping, text, navigation, settings and
 * analytics. Each value comes from the scope's own bindings, so whether two view models share an
 * instance depends on how those types are defined.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import melnotro.arena.EvlaFenAnalyticsController
import melnotro.arena.EvlaFenAnalyticsCopyUseCase
import melnotro.arena.EvlaFenNavigationController
import melnotro.arenadata.BetListJalvedorRepository
import melnotro.arenadata.BetListCacheRepository
import melnotro.arenadata.BetListFilterRepository
import melnotro.arenadata.BetListPagingRepository
import melnotro.arenadata.BetListSettings
import melnotro.arenadata.BetListTextProvider
import melnotro.arenadata.BetListUseCase
import melnotro.localisation.LocalisationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InspirationBetListViewModelFactory {
    /**
     * Resolution order follows the local declarations. A missing binding stops creation at the
     * first unresolved type with a Koin exception.
     */
    fun createInspirationBetListViewModel(scope: Scope, params: ParametersHolder): InspirationBetListViewModel {
        val useCase = scope.get<BetListUseCase>()
        val filterRepository = scope.get<BetListFilterRepository>()
        val pagingRepository = scope.get<BetListPagingRepository>()
        val stateMapper = scope.get<JalvedorStateMapper>()
        val localisationManager = scope.get<LocalisationManager>()
        val textProvider = scope.get<BetListTextProvider>()
        val jalvedorRepository = scope.get<BetListJalvedorRepository>()
        val cacheRepository = scope.get<BetListCacheRepository>()
        val navigationController = scope.get<EvlaFenNavigationController>()
        val settings = scope.get<BetListSettings>()
        val analyticsController = scope.get<EvlaFenAnalyticsController>()
        val analyticsUseCase = scope.get<EvlaFenAnalyticsCopyUseCase>()

        // The locals are passed positionally, so this list must follow the constructor's parameter
        // order. Their names make a mismatch easier to spot than inline calls would.
        return InspirationBetListViewModel(
            useCase,
            filterRepository,
            pagingRepository,
            stateMapper,
            localisationManager,
            textProvider,
            jalvedorRepository,
            cacheRepository,
            navigationController,
            settings,
            analyticsController,
            analyticsUseCase
        )
    }
}
