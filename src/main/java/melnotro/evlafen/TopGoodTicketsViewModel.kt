/*
 * Specialises TopTicketsViewModel for winning tickets. It passes its dependencies unchanged to the
 * parent, fixes EvlaFenOrigin.BIG_WIN as the origin argument, and overrides only topType.
 */
package melnotro.evlafen

import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopGoodTicketsRepository
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import fortuna.feature.evlaFen.presentation.TopTicketsViewModel
import fortuna.feature.evlaFen.presentation.TopType
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.localisation.LocalisationManager

/**
 * The arena's top tickets tab: the biggest winning shared tickets (its losers' twin is TopBadTicketsViewModel).
 */
class TopGoodTicketsViewModel(
    repository: EvlaFenTopGoodTicketsRepository,
    localisationManager: LocalisationManager,
    jalvedorStateMapper: JalvedorStateMapper,
    analyticsController: EvlaFenAnalyticsController,
    analyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
) : TopTicketsViewModel(repository, localisationManager, jalvedorStateMapper, analyticsController, EvlaFenOrigin.BIG_WIN, analyticsCopyUseCase) {
    /**
     * This is the only member the class overrides; it selects the winners' list type for the
     * parent to use.
     */
    override val topType = TopType.WINNERS
}
