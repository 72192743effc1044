/*
 * Fetches stake split data for the given events in a currency chosen by brand. On success, it
 * writes the selected distributions into stakeSplitUtils.stakeSplitData, a value shared with other
 * readers.
 */
package fortuna.feature.prematch.domain.usecase

import fortuna.core.brand.model.Brand
import fortuna.core.stakeSplit.StakeDistributionEntriesResponse
import fortuna.core.stakeSplit.StakeSplitUtils
import app.brand.BrandProvider
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import melnotro.market.StakeSelector
import retrofit2.Response

class RefreshStakeSplitDataUseCase(
    private val repository: StakeSplitService,
    private val loadBrandUseCase: BrandProvider,
    private val stakeSplitUtils: StakeSplitUtils,
    private val orderStakeSplitData: StakeSelector,
) {

    /**
     * Any brand not listed falls back to EUR.
     */
    fun getCurrencyCode(): String = when (loadBrandUseCase.getBrand()) {
        Brand.PL -> "PLN"
        Brand.RO, Brand.CP -> "RON"
        Brand.HR -> "HRK"
        Brand.CZ -> "CZK"
        else -> "EUR"
    }

    /**
     * Null ids skip the request and return null. Ids are comma-joined, so [1, 2] is sent as
     * "1,2".
     */
    suspend fun refreshStakeSplitData(eventIds: List<Int>?): Response<StakeDistributionEntriesResponse>? {
        if (eventIds == null) return null
        val ids = eventIds.joinToString(",")
        // Null or failed responses are returned unchanged and leave the shared value untouched. A
        // successful response with a null body passes null distributions to selectStakes.
        return repository.getStakeSplitData(ids, getCurrencyCode())?.apply {
            if (isSuccessful) {
                stakeSplitUtils.stakeSplitData.value = orderStakeSplitData.selectStakes(
                    eventIds,
                    this.body()?.stakeDistributions,
                )
            }
        }
    }
}
