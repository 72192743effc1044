/*
 * Holds a named group of ticket items with its rate, which Gson maps to the JSON keys in the
 * annotations.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * isBanker and banker are separate JSON keys; nothing here links them.
 */
data class GroupInfoRestDtoV3x11x0 (

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("rate")
    val rate: Double? = null,

    @SerializedName("isBanker")
    val isBanker: Boolean? = null,

    @SerializedName("items")
    val items: List<TicketItemRestDtoV3x11x0>? = null,

    @SerializedName("banker")
    val banker: Boolean? = null

)
