/*
 * Builds the TopBettorsViewModel for Koin. It resolves eight dependencies into explicitly typed
 * locals and passes them by name: a repository, settings, a segmentation store, a pagination use
 * case, localisation, navigation, analytics and an inspiration mapper.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.data.topBettors.EvlaFenTopBettorsRepository
import fortuna.feature.evlaFen.presentation.TopBettorsViewModel
import melnotro.arena.EvlaFenAnalyticsController
import melnotro.arena.EvlaFenNavigationController
import melnotro.arenadata.SegmentationStore
import melnotro.arenadata.TopBettorsSettings
import melnotro.localisation.LocalisationManager
import melnotro.mapper.InspirationMapper
import melnotro.search.TopBettorsPaginationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A class rather than an object, so callers need an instance before calling the factory method.
 */
class TopBettorsViewModelFactory {

    /**
     * The declared return type is ViewModel, so callers that need TopBettorsViewModel members must
     * cast. A missing binding throws at its scope.get.
     */
    fun createTopBettorsViewModel(scope: Scope, params: ParametersHolder): ViewModel {
        val repository: EvlaFenTopBettorsRepository = scope.get<EvlaFenTopBettorsRepository>()
        val settings: TopBettorsSettings = scope.get<TopBettorsSettings>()
        val segmentationStore: SegmentationStore = scope.get<SegmentationStore>()
        val paginationUseCase: TopBettorsPaginationUseCase = scope.get<TopBettorsPaginationUseCase>()
        val localisationManager: LocalisationManager = scope.get<LocalisationManager>()
        val navigationController: EvlaFenNavigationController = scope.get<EvlaFenNavigationController>()
        val analyticsController: EvlaFenAnalyticsController = scope.get<EvlaFenAnalyticsController>()
        val inspirationMapper: InspirationMapper = scope.get<InspirationMapper>()

        // Named arguments bind each value to its parameter regardless of the constructor's order.
        // Only a renamed parameter breaks this call, and it fails at compile time.
        return TopBettorsViewModel(
            repository = repository,
            settings = settings,
            segmentationStore = segmentationStore,
            paginationUseCase = paginationUseCase,
            localisationManager = localisationManager,
            navigationController = navigationController,
            analyticsController = analyticsController,
            inspirationMapper = inspirationMapper
        )
    }
}
