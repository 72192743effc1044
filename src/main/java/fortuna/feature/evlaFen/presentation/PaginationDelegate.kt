/*
 * Forwards first-page and next-page requests and paging-state observation to three functions
 * supplied by the owner. It keeps the running next-page request in job so that overlapping
 * requests are skipped.
 */
package fortuna.feature.evlaFen.presentation

import melnotro.paging2.PagingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class PaginationDelegate<T>(
    private val requestFirstBets: suspend () -> Unit,
    private val requestNextBets: suspend () -> Unit,
    private val observeBets: () -> kotlinx.coroutines.flow.Flow<PagingRepository.PagingState<T>>
) {
    private var job: Job? = null

    suspend fun collectBets(onState: (PagingRepository.PagingState<T>) -> Unit) {
        observeBets().collect { onState(it) }
    }

    suspend fun loadFirstPage() {
        requestFirstBets.invoke()
    }

    fun betsFlow() = observeBets()

    suspend fun onNextPage() {
        // A next page is not requested while the previous request is still running.
        if (job?.isActive == true) return
        // coroutineScope returns only after the launched request completes, so the caller stays
        // suspended for the whole request. The guard above skips calls from other coroutines made
        // in the meantime.
        coroutineScope {
            job = launch {
                requestNextBets.invoke()
                job = null
            }
        }
    }
}
