/*
 * Loads pages through the supplied call function and publishes them as one growing list in a state
 * flow. requestFirstPage stores the key, clears the saved request time and loads page 0.
 * requestNextPage reuses that key, so it has to come after a first-page request. Each load first
 * publishes a loading state that carries the current items, then a Loaded or Failure state. The
 * firstRequestTime returned with the first page is sent with every later page call.
 */
package fortuna.feature.evlaFen.data

import melnotro.paging2.PagingRepository
import melnotro.paging2.PagingRepository.PagingData
import melnotro.paging2.PagingRepository.PagingState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

internal class PaginationRepositoryImpl <K, D, A>(
    private val call: suspend (key: K, pageNumber: Int?, pageSize: Int?, firstRequestTime: String?) -> PagingData<List<D>>,
    private val mapper: (D) -> A?,
    private val pageSize: Int
) : PagingRepository<A, K> {
    /**
     * Starts as null, so observers see no state until the first request.
     */
    private val list = MutableStateFlow<PagingState<List<A>>?>(null)
    /**
     * Becomes false once a response reports no more pages. After that, next-page requests
     * republish the current items without calling the backend.
     */
    private var hasNext = true
    private var key: K? = null
    private var firstRequestTime: String? = null
    /**
     * Counts the pages loaded since the last first-page request and doubles as the next zero-based
     * page number.
     */
    private var loadedPages = 0

    private suspend fun requestPage(key: K, isLoadingFirstPage: Boolean) {
        withContext(Dispatchers.IO) {
            val currentItems = list.value?.data.orEmpty()

            list.value = if (isLoadingFirstPage) {
                PagingState.LoadingFirstPage(currentItems)
            } else {
                PagingState.LoadingNextPage(currentItems)
            }

            val newState = try {
                // A first-page request always calls the backend, even when hasNext is false, so a
                // refresh still works after the end is reached.
                if (hasNext || isLoadingFirstPage) {
                    val pageNumber = if (isLoadingFirstPage) {
                        0
                    } else {
                        // Pages are zero-based: with two pages loaded, this asks for page 2.
                        loadedPages
                    }

                    val response = call(
                        key,
                        pageNumber,
                        pageSize,
                        firstRequestTime
                    )

                    // The first call sends a null time. Its response supplies the time that later
                    // pages reuse.
                    if (isLoadingFirstPage) {
                        firstRequestTime = response.pagingInfo.firstRequestTime
                    }

                    // Results the mapper turns into null are dropped. A page of 20 results with 3
                    // unmappable ones appends 17 items.
                    val newItems = response.results.mapNotNull(mapper)
                    hasNext = response.pagingInfo.hasNext
                    loadedPages = if (isLoadingFirstPage) 1 else loadedPages + 1

                    // A first page replaces the earlier items instead of appending to them.
                    val updatedItems = if (isLoadingFirstPage) {
                        emptyList()
                    } else {
                        currentItems
                    }.let {
                        if (newItems.isNotEmpty()) {
                            it + newItems
                        } else {
                            it
                        }
                    }

                    PagingState.Loaded(updatedItems)
                } else {
                    PagingState.Loaded(currentItems)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                error.printStackTrace()
                // A failed first page publishes an empty list; a failed next page keeps the items
                // and pages loaded so far.
                if (isLoadingFirstPage) {
                    loadedPages = 0
                    PagingState.Failure(emptyList())
                } else {
                    PagingState.Failure(currentItems)
                }
            }

            list.value = newState
        }
    }

    /**
     * Empties the list and the page count but keeps key, hasNext and firstRequestTime. With
     * hasNext still true, a later requestNextPage asks for page 0 with the old key.
     */
    fun clean() {
        list.value = PagingState.Loaded(emptyList())
        loadedPages = 0
    }

    override fun observe(): Flow<PagingState<List<A>>?> = list.asStateFlow()

    override suspend fun requestFirstPage(key: K) {
        this.key = key
        this.firstRequestTime = null
        requestPage(key, true)
    }

    override suspend fun requestNextPage() {
        // checkNotNull throws IllegalStateException if requestFirstPage was never called.
        requestPage(checkNotNull(key), false)
    }
}
