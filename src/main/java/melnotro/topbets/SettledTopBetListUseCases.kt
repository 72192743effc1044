/*
 * Wires the settled list's two repositories into the generic segmentation and paging base classes,
 * so each class here only fixes its constructor types and, for the options mapper, its default
 * request options. The list repository is cast to PagedRepository<*> on the way into each paging
 * base. That cast succeeds only when the bound implementation also implements PagedRepository,
 * because SettledTopBetsListRepository does not extend it. StoreSegmentation and
 * ObserveSegmentation reuse their bases' simple names, which is why the bases are imported under
 * aliases.
 */
package melnotro.topbets

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationState
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationUseCase
import fortuna.feature.evlaFen.domain.base.list.LoadSegmentation
import fortuna.feature.evlaFen.domain.base.list.SegmentationOptionsMapper
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import melnotro.paging.LoadFirstPageUseCase
import melnotro.paging.LoadNextPageUseCase
import melnotro.paging.ObserveUseCase
import melnotro.paging.PagedRepository
import melnotro.paging2.PagingRepository.PagingState
import fortuna.feature.evlaFen.domain.base.list.ObserveSegmentation as BaseObserveSegmentation
import fortuna.feature.evlaFen.domain.base.list.StoreSegmentation as BaseStoreSegmentation

/*
 * The use cases of the arena's settled tab (SettledTopBetListViewModel): the scope's settled list
 * (SettledTopBetsListRepository) asked with its segmentation (SettledTopBetsSegmentationRepository) laid over
 * the fully settled tickets, the biggest winnings first, placed within the configuration's placement filter.
 */

class SettledLoadFilterUseCase(repository: SettledTopBetsSegmentationRepository) : BaseSegmentationState(repository)

/**
 * Typed to the settled segmentation repository, so the options mapper below reads this list's
 * segmentation and not another tab's.
 */
class SettledLoadSegmentation(repository: SettledTopBetsSegmentationRepository) : LoadSegmentation(repository)

/**
 * The base mapper gets the segmentation through SettledLoadSegmentation, and this subclass adds
 * only the defaults.
 */
class SettledRequestOptionsMapper(
    loadSegmentation: SettledLoadSegmentation,
    private val configurationRepository: EvlaFenConfigurationRepository,
) : SegmentationOptionsMapper(loadSegmentation) {
    /**
     * Each call builds a new object and reads the placement filter from the configuration again.
     * Only the first three positional arguments are set, and all fourteen after them are null.
     */
    override fun defaultOptions(): JalvedorRequestOptions = JalvedorRequestOptions(
        configurationRepository.load().placementFilter,
        true,
        JalvedorRequestOptions.OrderBy.WINNINGS,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    )
}

/**
 * The first page is asked with the options SettledRequestOptionsMapper resolves.
 */
class RequestFirstBets(repository: SettledTopBetsListRepository, options: SettledRequestOptionsMapper) :
    LoadFirstPageUseCase(repository as PagedRepository<*>, options)

/**
 * Takes no options mapper, since only the first-page request carries options.
 */
class RequestNextBets(repository: SettledTopBetsListRepository) : LoadNextPageUseCase(repository as PagedRepository<*>)

/**
 * The unchecked cast restores the element type that PagedRepository<*> hides, and filterNotNull
 * drops the null state the list repository holds before its first request.
 */
class ObserveBets(repository: SettledTopBetsListRepository) : ObserveUseCase(repository as PagedRepository<*>) {
    /** The loaded pages, from the first request on. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<PagingState<List<Jalvedor>>> = (observe() as Flow<PagingState<List<Jalvedor>>?>).filterNotNull()
}

/**
 * Shares its base's simple name, so the base is imported as BaseStoreSegmentation.
 */
class StoreSegmentation(repository: SettledTopBetsSegmentationRepository) : BaseStoreSegmentation(repository)

/**
 * Same naming as StoreSegmentation: the base is imported as BaseObserveSegmentation.
 */
class ObserveSegmentation(repository: SettledTopBetsSegmentationRepository) : BaseObserveSegmentation(repository)

/**
 * Passes RequestFirstBets to its base under the WINNINGS segmentation type.
 */
class ApplyFilterUseCase(repository: SettledTopBetsSegmentationRepository, requestFirstBets: RequestFirstBets) :
    BaseSegmentationUseCase(BaseSegmentationRepository.SegmentationType.WINNINGS, repository, requestFirstBets)
