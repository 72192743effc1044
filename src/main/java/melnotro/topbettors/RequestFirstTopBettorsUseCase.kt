package melnotro.topbettors

import fortuna.feature.evlaFen.data.topBettors.EvlaFenTopBettorsRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationState
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationUseCase
import fortuna.feature.evlaFen.domain.base.list.LoadSegmentation
import melnotro.paging.SuspendAction
import fortuna.feature.evlaFen.domain.base.list.SegmentationOptionsMapper
import fortuna.feature.evlaFen.model.JalvedorRequestOptions

/**
 * Asks the rankings of bettors' first page for the time span and the bettors' names their segmentation holds.
 */
class RequestFirstTopBettorsUseCase(
    private val repository: EvlaFenTopBettorsRepository,
    private val options: TopBettorsRequestOptionsMapper,
) {
    suspend operator fun invoke() {
        repository.requestFirstPage(options.resolveOptions())
    }
}

class TopBettorsLoadSegmentation(repository: TopBettorsSegmentationRepository) : LoadSegmentation(repository)

class TopBettorsRequestOptionsMapper(loadSegmentation: TopBettorsLoadSegmentation) : SegmentationOptionsMapper(loadSegmentation) {
    override fun defaultOptions() = JalvedorRequestOptions(
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    )
}

/** The rankings' filter (`LeaderboardFilterViewModel`): the bettors' names their segmentation holds. */
class TopBettorsLoadFilterUseCase(repository: TopBettorsSegmentationRepository) : BaseSegmentationState(repository)

/** Keeps the rankings' filter and asks their first page again. */
class TopBettorsApplyFilterUseCase(repository: TopBettorsSegmentationRepository, requestFirst: RequestFirstTopBettorsUseCase) :
    BaseSegmentationUseCase(
        BaseSegmentationRepository.SegmentationType.TOP_BETTORS,
        repository,
        object : SuspendAction {
            override suspend fun execute(): Any? = requestFirst()
        },
    )
