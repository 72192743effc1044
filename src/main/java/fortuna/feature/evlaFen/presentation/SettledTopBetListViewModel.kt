/*
 * Builds the settled variant of the shared top bet list screen by passing its injected use cases,
 * mapper, localisation and navigation straight into TopBetListBaseViewModel. The subclass keeps no
 * state of its own and overrides only the filter action. Each argument is forwarded under the base
 * class parameter name, so settledLoadFilterUseCase arrives there as segmentation.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.localisation.LocalisationManager
import melnotro.topbets.ApplyFilterUseCase
import melnotro.topbets.ObserveBets
import melnotro.topbets.ObserveSegmentation
import melnotro.topbets.RequestFirstBets
import melnotro.topbets.RequestNextBets
import melnotro.topbets.SettledLoadFilterUseCase
import melnotro.topbets.StoreSegmentation

/**
 * Top bet list for settled bets. It runs with origin EVALUATED and the settled filter loader. The
 * base class only displays the WINNINGS, STAKE, ODDS and JALVEDOR_INSPIRATIONS segmentation types.
 * observeBets::invoke turns the use case into the plain function type the base class expects.
 */
internal class SettledTopBetListViewModel(
    requestFirstBets: RequestFirstBets,
    requestNextBets: RequestNextBets,
    observeBets: ObserveBets,
    mapper: JalvedorStateMapper,
    string: LocalisationManager,
    storeSegmentation: StoreSegmentation,
    observeSegmentation: ObserveSegmentation,
    settledLoadFilterUseCase: SettledLoadFilterUseCase,
    navigationController: EvlaFenNavigationController,
    applyFilterUseCase: ApplyFilterUseCase,
    evlaFenAnalyticsController: EvlaFenAnalyticsController,
    evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
) : TopBetListBaseViewModel(
    requestFirstBets = requestFirstBets,
    requestNextBets = requestNextBets,
    observeBets = observeBets::invoke,
    mapper = mapper,
    segmentationOptions = listOf(
        BaseSegmentationRepository.SegmentationType.WINNINGS,
        BaseSegmentationRepository.SegmentationType.STAKE,
        BaseSegmentationRepository.SegmentationType.ODDS,
        BaseSegmentationRepository.SegmentationType.JALVEDOR_INSPIRATIONS
    ),
    string = string,
    storeSegmentation = storeSegmentation,
    segmentation = settledLoadFilterUseCase,
    observeSegmentation = observeSegmentation,
    navigationController = navigationController,
    applyFilterUseCase = applyFilterUseCase,
    evlaFenAnalyticsController = evlaFenAnalyticsController,
    evlaFenOrigin = EvlaFenOrigin.EVALUATED,
    evlaFenAnalyticsCopyUseCase = evlaFenAnalyticsCopyUseCase
) {

    /**
     * Overrides the base filter action so the filter screen opens in SETTLED mode, matching the
     * settled filter loader that was handed to the base class as segmentation.
     */
    override fun onFilterClicked() {
        // navigationController here resolves to the inherited member, not the constructor
        // parameter, because plain constructor parameters are not visible inside member functions.
        navigationController.openFilter(EvlaFenFilterActivity.Companion.Mode.SETTLED)
    }
}
