/*
 * loadFirstPage returns its outcome as an ApiState, while loadNextPage and updateHistoryItem
 * return nothing, so callers watch resultFlow, whose value may be null.
 */
package app.jalvedor.data

import app.jalvedor.filters.FilterRepository.JalvedorFilters
import app.result.Result2
import fortuna.core.jalvedorHistory.model.JalvedorHistoryItem
import fortuna.core.jalvedorHistory.model.JalvedorHistoryResult
import kotlinx.coroutines.flow.Flow
import melnotro.result.ApiState

/**
 * Only loadFirstPage takes filters; loadNextPage and updateHistoryItem take none.
 */
interface JalvedorHistoryPager {
    val resultFlow: Flow<Result2<JalvedorHistoryResult>?>

    suspend fun loadFirstPage(filterParameters: JalvedorFilters): ApiState<List<JalvedorHistoryItem>>

    suspend fun loadNextPage()

    suspend fun updateHistoryItem(jalvedorNumber: String)
}
