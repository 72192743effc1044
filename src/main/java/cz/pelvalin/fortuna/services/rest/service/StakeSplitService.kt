/*
 * Fetches stake split data for a coupon through the API, logging any thrown exception and
 * returning null instead.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.services.rest.api.StakeSplitApi
import fortuna.core.log.FortunaLogger
import fortuna.core.stakeSplit.StakeDistributionEntriesResponse
import retrofit2.Response

class StakeSplitService(private val api: StakeSplitApi) {

    suspend fun getStakeSplitData(
        couponNumber: String,
        bitId: String
    ): Response<StakeDistributionEntriesResponse>? {
        return try {
            api.getStakeSplitData(couponNumber, bitId)
        } catch (e: Exception) {
            FortunaLogger.error(e)
            // A non-successful HTTP response is still returned unchanged; only a thrown exception
            // yields null.
            null
        }
    }
}
