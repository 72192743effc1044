/*
 * Keeps the current search outcome in a state flow that callers observe, and fills it either from
 * the remote search service or from the local search history. search first resets the state to
 * empty. Then, on the IO dispatcher, it picks a branch by the query. A query of three or more
 * characters goes to the service and schedules a delayed analytics event. A null or empty query
 * prunes old history and shows the stored entries with dividers between them. Anything else leaves
 * the state at loading. addToHistory writes only SearchResultItem values to the history store, and
 * any failure during search becomes an error state carrying the exception's message.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.search.SearchListItem
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.model.search.SearchResultDivider
import cz.pelvalin.fortuna.model.search.SearchResultHistoryItem
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.services.rest.service.SearchService
import cz.pelvalin.fortuna.utils.withItemsBetween
import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.AnalyticsListener
import melnotro.branchoffice.SearchHistoryDao
import app.io.HistoryRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.dispatch.DispatcherProvider
import melnotro.result.ApiState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class MainSearchRepository(
    private val appDispatchers: DispatcherProvider,
    private val searchResultDao: SearchHistoryDao,
    private val service: SearchService,
) : KoinComponent, HistoryRepository {

    companion object

    /**
     * Resolved from Koin when the repository is constructed, so an AnalyticsListener must already
     * be registered at that point.
     */
    private val searchEvents: AnalyticsListener = get()
    private val searchState = MutableStateFlow<ApiState<SearchResult<SearchListItem>>>(ApiState.empty())

    override fun observeHistory(): Flow<ApiState<SearchResult<SearchListItem>>> = searchState

    override suspend fun addToHistory(item: Any, maxEntries: Int) {
        if (item is SearchResultItem) {
            withContext(appDispatchers.io) {
                searchResultDao.insert(SearchResultHistoryItem(item))
                searchResultDao.deleteById(maxEntries)
            }
        }
    }

    override suspend fun search(query: String?) {
        // Clearing first stops observers from seeing the previous query's result while the new one
        // is being fetched.
        searchState.value = ApiState.empty()

        try {
            withContext(appDispatchers.io) {
                val result: ApiState<SearchResult<SearchListItem>> = when {
                    query != null && query.length >= 3 -> {
                        val list = service.search(query)

                        // withContext waits for its child coroutines, so search only returns about
                        // two seconds after the state is set at the end of this block. If the
                        // caller is cancelled during that delay, the event is never sent.
                        launch {
                            delay(2000)
                            searchEvents.onEvent(AnalyticsEvent.Search(query))
                        }

                        ApiState.success(
                            SearchResult(query = query, results = list, false)
                        )
                    }
                    // Queries of one or two characters, such as "ab", miss both the first branch
                    // and this one, and end up in the loading state.
                    query.isNullOrEmpty() -> {
                        //clean items older than 2 days
                        searchResultDao.deleteOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))

                        val list = searchResultDao.getAll()
                        // The divider is flagged betweenLive when the entry at the given index or
                        // the entry after it is live. getOrNull keeps the final index from going
                        // out of range. For example, history [live, not live] gives a divider at
                        // index 0 with betweenLive true.
                        val searchList = list.withItemsBetween { index ->
                            val prevIsLive =
                                list[index].isLive || list.getOrNull(index + 1)?.isLive == true
                            SearchResultDivider(
                                index = index,
                                betweenLive = prevIsLive,
                                prefix = "history"
                            )
                        }
                        // An empty history is reported as loading rather than as a success with an
                        // empty list.
                        if (searchList.isEmpty()) {
                            ApiState.loading()
                        } else {
                            ApiState.success(
                                SearchResult(
                                    query = query,
                                    results = searchList as List<SearchListItem>,
                                    historyEntry = true
                                )
                            )
                        }
                    }
                    else -> ApiState.loading()
                }

                searchState.value = result
            }
        } catch (e: Exception) {
            searchState.value = ApiState.errorWithMessage(e.localizedMessage)
        }
    }
}
