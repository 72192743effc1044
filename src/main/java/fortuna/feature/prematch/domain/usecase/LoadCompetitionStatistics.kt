/*
 * Maps the prematch lookup for the given ids to Available carrying those ids when stats are
 * flagged available; a null result or any other flag gives the shared Unavailable instance.
 */
package fortuna.feature.prematch.domain.usecase

import fortuna.feature.prematch.model.matches.PrematchIds

class LoadCompetitionStatistics(
    private val prematchesUseCase: GetPrematchesUseCase,
) {
    suspend fun load(ids: PrematchIds): AvailabilityState {
        val prematches = prematchesUseCase.getPrematches(ids)
        return if (prematches?.statsAvailable == true) {
            AvailabilityState.Available(ids)
        } else {
            AvailabilityState.Unavailable.INSTANCE
        }
    }
}
