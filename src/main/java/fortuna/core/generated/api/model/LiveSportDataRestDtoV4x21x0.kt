/*
 * Holds one live sport for Gson: an id, a map of names, an order number and its nested live event
 * items, each null when its key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveSportDataRestDtoV4x21x0(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("names")
    val names: Map<String, String>? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("liveEvents")
    val liveEvents: List<LiveEventTreeItemRestDtoV4x21x0>? = null
)
