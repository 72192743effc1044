package melnotro.inspirations

import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.Flow
import melnotro.paging2.PagingRepository.PagingState

/**
 * The shared tickets that inspire others (the home page's inspirations widget): the loaded pages, null
 * before the first request.
 */
interface InspirationBetsListRepository {
    fun observe(): Flow<PagingState<List<Jalvedor>>?>

    suspend fun requestFirstPage(requestOptions: JalvedorRequestOptions)

    suspend fun requestNextPage()
}
