package fortuna.core.stakeSplit

import com.google.gson.annotations.SerializedName

/**
 * Represents percentage of a total stake that needs to be placed on a single selection.
 */
data class StakeDistribution(
    @SerializedName("selectionId") val selectionId: Int? = null,
    @SerializedName("stake") val stake: Double? = null,
    @SerializedName("percentage") val percentage: Double? = null,
)
