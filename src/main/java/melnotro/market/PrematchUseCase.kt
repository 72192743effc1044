package melnotro.market

import kotlinx.coroutines.flow.firstOrNull
import melnotro.repository.PrematchSportsRepository

class PrematchUseCase(val prematchSportsRepository: PrematchSportsRepository) {

    // The first category data of this sport, or null when the load emits none.
    suspend fun fetch(sportId: String) = prematchSportsRepository.getLeaguesByPrematchCategory(sportId).firstOrNull()
}
