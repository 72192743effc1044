/*
 * Keeps the saved filters for each filter type in one in-memory state flow, which all readers and
 * writers share. It empties that flow whenever the login stream reports logged out. When a type
 * has nothing saved, both one-off reads and observed streams fall back to a default
 * JalvedorFilters.
 */
package fortuna.feature.jalvedorHistory.data

import fortuna.core.jalvedorHistory.model.FilterType
import app.jalvedor.filters.FilterRepository
import app.jalvedor.filters.FilterRepository.JalvedorFilters
import app.dispatch.DispatcherProvider
import melnotro.userstate.StateSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * FilterRepositoryImpl keeps the filters for each filter type.
 * It automatically clears the filters when the user logs out.
 */
class FilterRepositoryImpl(
    observeIsUserLoggedInUseCase: StateSupplier,
    appDispatchers: DispatcherProvider
) : FilterRepository {

    /**
     * The map is never changed in place; each change replaces the whole map, so collectors receive
     * a fresh snapshot.
     */
    private val state = MutableStateFlow<Map<FilterType, JalvedorFilters>>(emptyMap())

    init {
        // Collection starts on the default dispatcher as soon as the object is built, so any
        // logged-out value wipes filters saved before it.
        CoroutineScope(appDispatchers.default)
            .launch {
                observeIsUserLoggedInUseCase().collect { isLoggedIn ->
                    if (!isLoggedIn) clearFilters()
                }
            }
    }

    override fun saveFilters(filterType: FilterType, filter: JalvedorFilters) {
        // Adding the pair replaces any earlier filter for the same type, and update retries if
        // another writer changes the state at the same moment.
        state.update {
            it + (filterType to filter)
        }
    }

    override fun observeFilters(filterType: FilterType): Flow<JalvedorFilters> {
        // This emits on every state change, including changes to other types, so it can repeat the
        // same filters.
        return state.map { it[filterType] ?: JalvedorFilters() }
    }

    override fun getFilters(filterType: FilterType): JalvedorFilters {
        return state.value[filterType] ?: JalvedorFilters()
    }

    /**
     * Clears all stored filters.
     */
    private fun clearFilters() {
        state.update { emptyMap() }
    }
}
