package melnotro.jalvedor2

import melnotro.result.ApiState
import player.restriction.PlayerStatus

/**
 * Fetching and sharing both take the jalvedor number.
 */
interface JalvedorShareService {
    suspend fun getJalvedorInspirationPoints(jalvedorNumber: String): ApiState<Int>

    suspend fun shareJalvedor(jalvedorNumber: String): PlayerStatus
}
