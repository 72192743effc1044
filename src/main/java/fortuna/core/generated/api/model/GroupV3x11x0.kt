/*
 * Describes one bet group with its bet types, odds and count, which Gson maps to the JSON keys
 * shown.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class GroupV3x11x0 (

    @SerializedName("betType")
    val betType: List<PreviewBetTypev3x11x0>? = null,

    @SerializedName("group")
    val group: String? = null,

    @SerializedName("odds")
    val odds: Double? = null,

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("isBanker")
    val isBanker: Boolean? = null,

    @SerializedName("banker")
    val banker: Boolean? = null

)
