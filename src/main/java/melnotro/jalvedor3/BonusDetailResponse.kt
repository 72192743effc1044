/*
 * Holds the details of a bonus as parsed from JSON by Gson, with each property bound to the key
 * named in its SerializedName annotation.
 */
package melnotro.jalvedor3

import com.google.gson.annotations.SerializedName

import fortuna.core.jalvedor.model.jalvedor.BonusFlowType
import fortuna.core.jalvedor.model.jalvedor.BonusState

/**
 * Every property has a default, so a missing key leaves the scalars null and outcomes, conditions
 * and offerConditions as empty mutable ArrayLists.
 */
data class BonusDetailResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("state") val state: BonusState? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("type") val type: BonusFlowType? = null,
    @SerializedName("outcomes") val outcomes: ArrayList<Outcomes> = arrayListOf(),
    @SerializedName("conditions") val conditions: ArrayList<Conditions> = arrayListOf(),
    @SerializedName("offerConditions") val offerConditions: ArrayList<Conditions> = arrayListOf(),
    @SerializedName("description") val description: String? = null,
    @SerializedName("price") val price: Int? = null
)
