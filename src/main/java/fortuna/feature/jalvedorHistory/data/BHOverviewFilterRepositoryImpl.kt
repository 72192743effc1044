/*
 * Keeps one history-overview filter per FilterType in an in-memory state flow. Filters can be read
 * at once, replaced per type, or observed as a flow, and a missing type yields a default Filter. A
 * collector started at construction empties the map whenever the login flow emits false.
 */
package fortuna.feature.jalvedorHistory.data

import fortuna.core.jalvedorHistory.model.FilterType
import melnotro.betsliphistory.BHOverviewFilterRepository
import melnotro.dispatchers.AppDispatchers
import melnotro.user.ObserveIsUserLoggedInUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BHOverviewFilterRepositoryImpl(
    observeIsUserLoggedInUseCase: ObserveIsUserLoggedInUseCase,
    appDispatchers: AppDispatchers
) : BHOverviewFilterRepository {
    /**
     * The map is replaced as a whole on each change, never mutated, so every change emits a new
     * value to observers.
     */
    private val filters = MutableStateFlow(mapOf<FilterType, BHOverviewFilterRepository.Filter>())

    init {
        // Drop all stored filters once the user is logged out
        CoroutineScope(appDispatchers.default).launch {
            observeIsUserLoggedInUseCase().collect {
                if (!it) {
                    clearFilters()
                }
            }
        }
    }

    override fun getFilter(filterType: FilterType): BHOverviewFilterRepository.Filter =
        filters.value[filterType] ?: BHOverviewFilterRepository.Filter()

    override fun setFilter(filterType: FilterType, filter: BHOverviewFilterRepository.Filter) =
        filters.update {
            // Adding the pair overwrites any earlier filter for the same type; update retries if
            // another thread changed the map in between.
            it + (filterType to filter)
        }

    override fun observeFilter(filterType: FilterType): Flow<BHOverviewFilterRepository.Filter> =
        filters.map {
            // Any change to the map re-runs this, so observers of one type may receive their
            // unchanged filter again when another type changes.
            it[filterType] ?: BHOverviewFilterRepository.Filter()
        }

    private fun clearFilters() = filters.update { emptyMap() }
}
