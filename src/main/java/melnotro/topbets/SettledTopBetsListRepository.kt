package melnotro.topbets

import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import kotlinx.coroutines.flow.Flow
import melnotro.paging2.PagingRepository.PagingState

/**
 * The arena's settled top bets: the loaded pages of shared tickets, null before the first request.
 */
interface SettledTopBetsListRepository {
    fun observe(): Flow<PagingState<List<Jalvedor>>?>

    suspend fun requestFirstPage(requestOptions: JalvedorRequestOptions)

    suspend fun requestNextPage()
}
