package melnotro.market

import melnotro.filter.FilterId
import melnotro.repository.PrematchSportsRepository

class EventsUseCase(val repository: PrematchSportsRepository) {

    /**
     * The repository's result is returned unchanged; firstOption and secondOption default to null.
     */
    suspend fun fetch(sportId: String, filterId: FilterId, firstOption: String? = null, secondOption: String? = null) =
        repository.getFilteredLeaguesByCategory(sportId, filterId, firstOption, secondOption)
}
