/*
 * Holds a ticket message read by Gson; params is a List of Any, so Gson chooses each element's
 * type from the raw JSON.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class MobileTicketMessageRestDtoV3x11x0(

    @SerializedName("params")
    val params: kotlin.collections.List<kotlin.Any>? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("betSysId")
    val betSysId: kotlin.Int? = null
)
