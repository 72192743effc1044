/*
 * Serves branch office data from a local database and a remote service, publishing results through
 * two state flows that observers read via observeHistory and observeBranches. search first
 * refreshes the branch cache, then fills the search flow with region matches, a loading state or
 * stored history, depending on the query. refreshBranchesData reuses stored rows while the saved
 * timestamp is under a week old; otherwise it reloads every branch from the service and replaces
 * the table. DAO and service calls run on the IO dispatcher.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.model.branchoffice.BranchOfficeHistoryEntity
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import melnotro.branchoffice.BranchOfficeDao
import melnotro.branchoffice.BranchOfficeHistoryDao
import app.dispatch.DispatcherProvider
import app.io.HistoryRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import melnotro.result.ApiState
import java.io.IOException

class BranchOfficeRepository(
    private val appDispatchers: DispatcherProvider,
    private val branchOfficeDao: BranchOfficeDao,
    private val branchOfficeHistoryDao: BranchOfficeHistoryDao,
    private val persistentData: PersistentData,
    private val service: BranchOfficeService,
) : HistoryRepository {
    /**
     * Holds the latest search outcome; each search resets it to empty before new results arrive.
     */
    private val searchState = MutableStateFlow<ApiState<SearchResult<BranchOffice>>>(ApiState.empty())
    private val branchesState = MutableStateFlow<ApiState<List<BranchOffice>>>(ApiState.empty())

    override suspend fun addToHistory(item: Any, maxEntries: Int) {
        // The cast is unchecked, so an item that is not a BranchOffice throws ClassCastException.
        addToHistory(item as BranchOffice, maxEntries)
    }

    override suspend fun search(query: String?) {
        try {
            searchState.value = ApiState.empty()

            // Refreshing first means the region lookup below reads a populated or renewed table; a
            // refresh failure lands in branchesState, not in searchState.
            refreshBranchesData()

            withContext(appDispatchers.io) {
                val newSearchState: ApiState<SearchResult<BranchOffice>> = when {
                    // Example: the query "Pra" (3 characters) searches for regions containing it,
                    // wrapped in % wildcards, while "Pr" falls to the loading branch.
                    query != null && query.length >= MIN_SEARCH_CHARACTERS -> {
                        val result = branchOfficeDao.findByRegion("%$query%")
                        ApiState.success(SearchResult(query, result, false))
                    }
                    !query.isNullOrEmpty() ->
                        ApiState.loading()
                    else -> {
                        // A null or empty query shows history entries, flagged true in
                        // SearchResult; with no history the state is loading.
                        val history = branchOfficeHistoryDao.getAll().map { it.office }
                        if (history.isEmpty())
                            ApiState.loading()
                        else
                            ApiState.success(SearchResult(query, history, true))
                    }
                }
                searchState.value = newSearchState
            }
        } catch(illegalStateException: IOException) {
            searchState.value = ApiState.errorWithMessage(illegalStateException.localizedMessage)
        }
    }

    override fun observeHistory(): Flow<ApiState<SearchResult<BranchOffice>>> {
        return searchState
    }

    suspend fun addToHistory(office: BranchOffice, maxEntries: Int) {
        withContext(appDispatchers.io) {
            branchOfficeHistoryDao.insert(BranchOfficeHistoryEntity(office))
            branchOfficeHistoryDao.deleteById(maxEntries)
        }
    }

    suspend fun getBranch(id: String): BranchOffice? {
        return withContext(appDispatchers.io) {
            branchOfficeDao.findById(id)
        }
    }

    fun observeBranches(): Flow<ApiState<List<BranchOffice>>> {
        return branchesState
    }

    suspend fun getNearestOffice(latitude: Double, longitude: Double): List<BranchOffice> {
        return withContext(appDispatchers.io) {
            service.loadNearest(latitude, longitude)
        }
    }

    suspend fun refreshBranchesData() {
        withContext(appDispatchers.io) {
            try {
                // Stored branches are reused for a week before they are loaded again
                if (persistentData.branchOfficeTimestamp + MS_IN_DAY*7 >= System.currentTimeMillis()) {
                    // The database is read only when the flow lacks data, so repeated calls within
                    // the week skip the query.
                    if (branchesState.value !is ApiState.Data) {
                        branchesState.value = ApiState.success(branchOfficeDao.getAll())
                    }
                    return@withContext
                }

                branchesState.value = ApiState.empty()
                val data = service.loadAll()

                branchOfficeDao.replaceAll(data)

                // The timestamp is written only after the table is replaced, so a failed load
                // leaves the old timestamp and retries on the next call.
                persistentData.branchOfficeTimestamp = System.currentTimeMillis()
                branchesState.value = ApiState.success(data)
            } catch (ex: Exception) {
                // Any failure, including a network error, replaces the state with an error, so
                // stored rows are not shown.
                branchesState.value = ApiState.errorWithMessage(ex.localizedMessage)
            }
        }
    }

    private companion object {
        const val MS_IN_DAY = 24*60*60*1000L
        const val MIN_SEARCH_CHARACTERS = 3
    }
}
