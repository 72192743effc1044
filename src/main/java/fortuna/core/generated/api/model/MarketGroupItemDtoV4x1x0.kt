/*
 * Gson model pairing a market id with its order; both default to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class MarketGroupItemDtoV4x1x0(
    @SerializedName("marketId")
    val marketId: String? = null,
    @SerializedName("order")
    val order: Int? = null
)
