package melnotro.activetopbets

import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.Flow
import melnotro.paging2.PagingRepository.PagingState

/**
 * The arena's active top bets: the loaded pages of shared tickets, null before the first request.
 */
interface ActiveTopBetsListRepository {
    fun observe(): Flow<PagingState<List<Jalvedor>>?>

    suspend fun requestFirstPage(requestOptions: JalvedorRequestOptions)

    suspend fun requestNextPage()
}
