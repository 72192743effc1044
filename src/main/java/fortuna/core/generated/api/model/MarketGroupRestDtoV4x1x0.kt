/*
 * Holds one market group as Gson reads it from JSON, with each JSON key bound through its
 * SerializedName annotation and nested markets mapped to MarketGroupItemDtoV4x1x0.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys missing from the payload stay null.
 */
data class MarketGroupRestDtoV4x1x0(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: Map<String, String>? = null,
    @SerializedName("originalIds") val originalIds: List<String>? = null,
    @SerializedName("markets") val markets: List<MarketGroupItemDtoV4x1x0>? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("unfoldLimit") val unfoldLimit: Int? = null,
    @SerializedName("unfoldLimitMobile") val unfoldLimitMobile: Int? = null,
    @SerializedName("marketIds") val marketIds: List<String>? = null,
)
