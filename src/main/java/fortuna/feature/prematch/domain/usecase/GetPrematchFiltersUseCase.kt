/*
 * Turns the repository's filter stream into one whose every emitted list starts with a localised
 * catch-all filter built from the caller's id.
 */
package fortuna.feature.prematch.domain.usecase

import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import melnotro.filter.Filter2 as Filter
import melnotro.filter.FilterId
import melnotro.repository.PrematchSportsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPrematchFiltersUseCase(
    private val repository: PrematchSportsRepository,
    private val string: LocalisationManager,
) {
    /**
     * Looked up once, on first use, and reused by later observeFilters calls.
     */
    private val filterAllString by lazy {
        string.get(StringKey.FILTER_ALL)
    }

    fun observeFilters(defaultFilterId: FilterId): Flow<List<Filter>> {
        val filter = Filter(defaultFilterId, filterAllString)
        // The "all" filter always comes first
        return repository.getFiltersData().map {
            listOf(filter) + it
        }
    }
}
