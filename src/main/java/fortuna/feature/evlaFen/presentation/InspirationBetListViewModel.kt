/*
 * Configures the shared bet-list base class for the inspiration screen. It hands
 * TopBetListBaseViewModel the use cases for first and next bet pages, bet observation,
 * segmentation storage and observation, filter applying and analytics copying. It also passes five
 * segmentation options and the INSPIRATION_SCREEN origin. The inspiration filter loading use case
 * is passed as the segmentation source, so the base class draws its segmentation from the
 * inspiration filter. Filter navigation is the only behaviour this class overrides.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import melnotro.localisation.LocalisationManager
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.usecase.ApplyFilterUseCase
import melnotro.usecase.InspirationLoadFilterUseCase
import melnotro.usecase.ObserveBetsUseCase
import melnotro.usecase.ObserveSegmentationUseCase
import melnotro.usecase.RequestFirstBetsUseCase
import melnotro.usecase.RequestNextBetsUseCase
import melnotro.usecase.StoreSegmentationUseCase

/**
 * ObserveBetsUseCase is wrapped in a lambda, so the base receives a function that invokes the use
 * case on each call rather than the use case object itself.
 */
class InspirationBetListViewModel(
    requestFirstBets: RequestFirstBetsUseCase,
    requestNextBets: RequestNextBetsUseCase,
    observeBets: ObserveBetsUseCase,
    mapper: JalvedorStateMapper,
    string: LocalisationManager,
    storeSegmentation: StoreSegmentationUseCase,
    observeSegmentation: ObserveSegmentationUseCase,
    inspirationLoadFilterUseCase: InspirationLoadFilterUseCase,
    navigationController: EvlaFenNavigationController,
    applyFilterUseCase: ApplyFilterUseCase,
    evlaFenAnalyticsController: EvlaFenAnalyticsController,
    evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
) : TopBetListBaseViewModel(
    requestFirstBets = requestFirstBets,
    requestNextBets = requestNextBets,
    observeBets = { observeBets() },
    mapper = mapper,
    segmentationOptions =
    listOf(
        BaseSegmentationRepository.SegmentationType.ATTRACTIVITY,
        BaseSegmentationRepository.SegmentationType.STAKE,
        BaseSegmentationRepository.SegmentationType.ODDS,
        BaseSegmentationRepository.SegmentationType.JALVEDOR_INSPIRATIONS,
        BaseSegmentationRepository.SegmentationType.TOP_BETTORS,
    ),
    evlaFenOrigin = EvlaFenOrigin.INSPIRATION_SCREEN,
    string = string,
    storeSegmentation = storeSegmentation,
    segmentation = inspirationLoadFilterUseCase,
    observeSegmentation = observeSegmentation,
    navigationController = navigationController,
    applyFilterUseCase = applyFilterUseCase,
    evlaFenAnalyticsController = evlaFenAnalyticsController,
    evlaFenAnalyticsCopyUseCase = evlaFenAnalyticsCopyUseCase,
) {
    // navigationController here resolves to the base class member, because plain constructor
    // parameters are not visible inside member functions. The filter screen opens in INSPIRATION
    // mode.
    override fun onFilterClicked() {
        navigationController.openFilter(EvlaFenFilterActivity.Companion.Mode.INSPIRATION)
    }
}
