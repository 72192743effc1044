/*
 * Fetches one leg event's mini scoreboard from the offer service and maps it to the simple model,
 * so callers get null rather than an error.
 */
package fortuna.core.offer.data.usecase

import fortuna.core.network.apiCall
import fortuna.core.offer.model.miniscoreboard.SimpleMiniScoreBoard
import fortuna.core.offer.model.miniscoreboard.toSimpleMiniScoreBoard
import melnotro.result.ApiResult
import melnotro.service.OfferServicesService
import melnotro.usecase.GetMiniScoreBoardUseCase

class GetMiniScoreBoardUseCaseImpl(
    private val offerServicesService: OfferServicesService
) : GetMiniScoreBoardUseCase {
    override suspend fun invoke(legEventId: String): SimpleMiniScoreBoard? {
        val result = apiCall {
            offerServicesService.getMiniScoreBoard(legEventId)
        }
        // Any ApiResult other than Success collapses to null, so the kind of failure is not passed
        // on.
        return when (result) {
            is ApiResult.Success -> result.value.toSimpleMiniScoreBoard()
            else -> null
        }
    }
}
