/*
 * Binds the inspirations list and its segmentation repository to the generic paging and
 * segmentation base classes, in the same way as the settled tab's use cases. The default request
 * options come from LoadInspirationBetsRequestOptionsUseCase instead of being built here. Each
 * paging class casts InspirationBetsListRepository to PagedRepository<*>, so the bound
 * implementation must implement both types.
 */
package melnotro.usecase

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationState
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationUseCase
import fortuna.feature.evlaFen.domain.base.list.LoadSegmentation
import fortuna.feature.evlaFen.domain.base.list.ObserveSegmentation
import fortuna.feature.evlaFen.domain.base.list.SegmentationOptionsMapper
import fortuna.feature.evlaFen.domain.base.list.StoreSegmentation
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.inspirations.LoadInspirationBetsRequestOptionsUseCase
import melnotro.paging.LoadFirstPageUseCase
import melnotro.paging.LoadNextPageUseCase
import melnotro.paging.ObserveUseCase
import melnotro.paging.PagedRepository
import melnotro.paging2.PagingRepository.PagingState
import melnotro.topbets.InspirationBetsSegmentationRepository

/*
 * The use cases of the arena's inspirations tab (InspirationBetListViewModel): the scope's inspirations list
 * (InspirationBetsListRepository) asked with its segmentation (InspirationBetsSegmentationRepository) laid
 * over the open tickets, most copied first (the options the home page's inspirations ask for).
 */

class InspirationLoadFilterUseCase(repository: InspirationBetsSegmentationRepository) : BaseSegmentationState(repository)

/**
 * Typed to the inspirations segmentation repository, so the mapper below reads this list's stored
 * segmentation.
 */
class InspirationLoadSegmentation(repository: InspirationBetsSegmentationRepository) : LoadSegmentation(repository)

/**
 * The segmentation goes to the base mapper, and defaults are delegated to the injected use case.
 */
class InspirationRequestOptionsMapper(
    loadSegmentation: InspirationLoadSegmentation,
    private val loadRequestOptions: LoadInspirationBetsRequestOptionsUseCase,
) : SegmentationOptionsMapper(loadSegmentation) {
    /**
     * Invokes the use case on every call rather than caching its result.
     */
    override fun defaultOptions(): JalvedorRequestOptions = loadRequestOptions()
}

/**
 * The first page is asked with the options InspirationRequestOptionsMapper resolves.
 */
class RequestFirstBetsUseCase(repository: InspirationBetsListRepository, options: InspirationRequestOptionsMapper) :
    LoadFirstPageUseCase(repository as PagedRepository<*>, options)

/**
 * Next pages are asked without options.
 */
class RequestNextBetsUseCase(repository: InspirationBetsListRepository) : LoadNextPageUseCase(repository as PagedRepository<*>)

/**
 * The cast restores the element type hidden by PagedRepository<*>, and filterNotNull drops the
 * state held before the first request.
 */
class ObserveBetsUseCase(repository: InspirationBetsListRepository) : ObserveUseCase(repository as PagedRepository<*>) {
    /** The loaded pages, from the first request on. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<PagingState<List<Jalvedor>>> = (observe() as Flow<PagingState<List<Jalvedor>>?>).filterNotNull()
}

/**
 * The UseCase suffix avoids clashing with the imported base name StoreSegmentation.
 */
class StoreSegmentationUseCase(repository: InspirationBetsSegmentationRepository) : StoreSegmentation(repository)

/**
 * Suffixed for the same reason: the base ObserveSegmentation is imported unaliased.
 */
class ObserveSegmentationUseCase(repository: InspirationBetsSegmentationRepository) : ObserveSegmentation(repository)

/**
 * Uses the ATTRACTIVITY segmentation type. Its simple name matches
 * melnotro.topbets.ApplyFilterUseCase, so imports must pick the package.
 */
class ApplyFilterUseCase(repository: InspirationBetsSegmentationRepository, requestFirstBets: RequestFirstBetsUseCase) :
    BaseSegmentationUseCase(BaseSegmentationRepository.SegmentationType.ATTRACTIVITY, repository, requestFirstBets)
