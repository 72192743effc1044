/*
 * Carries one market item as Gson reads it, with its odds as a list of OddsItemDtoV4x13x0 and two
 * support blocks of the same MarketSupportDataDtoV4x1x0 type.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor that Gson can
 * use, so absent keys keep null; data-class equality compares all ten fields.
 */
data class MarketItemDtoV4x13x0(
    @SerializedName("marketId") val marketId: String? = null,
    @SerializedName("nameMarket") val nameMarket: String? = null,
    @SerializedName("sortOrder") val sortOrder: Long? = null,
    @SerializedName("info") val info: Int? = null,
    @SerializedName("odds") val odds: List<OddsItemDtoV4x13x0>? = null,
    @SerializedName("favoritPlus") val favoritPlus: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("specialMarketType") val specialMarketType: String? = null,
    @SerializedName("supportGroup") val supportGroup: MarketSupportDataDtoV4x1x0? = null,
    @SerializedName("supportGroupEx") val supportGroupEx: MarketSupportDataDtoV4x1x0? = null,
)
