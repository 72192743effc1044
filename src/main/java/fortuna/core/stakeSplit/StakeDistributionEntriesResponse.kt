/*
 * Gson-mapped wrapper for the stakeDistributions list, which stays null when absent.
 */
package fortuna.core.stakeSplit

import com.google.gson.annotations.SerializedName

data class StakeDistributionEntriesResponse(
    @SerializedName("stakeDistributions") val stakeDistributions: List<StakeDistribution>? = null
)
