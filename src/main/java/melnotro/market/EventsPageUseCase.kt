/*
 * Loads the prematch sports a filter leaves, through the repository.
 */
package melnotro.market

import melnotro.filter.FilterId
import melnotro.repository.PrematchSportsRepository

class EventsPageUseCase(val repository: PrematchSportsRepository) {

    /**
     * Returns the repository's result unchanged.
     */
    suspend fun fetch(filterId: FilterId) = repository.getFilteredSports(filterId)
}
