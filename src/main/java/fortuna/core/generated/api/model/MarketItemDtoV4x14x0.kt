package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Information about one market
 *
 * @param marketId market ID
 * @param nameMarket market name
 * @param sortOrder sort order
 * @param info Market info
 * @param odds list of odds
 * @param favoritPlus favorit plus information
 * @param description market description
 * @param specialMarketType special markets type
 * @param supportGroup support group data
 * @param supportGroupEx extended support group data
 */

data class MarketItemDtoV4x14x0 (

    /* market ID */
    @SerializedName("marketId")
    val marketId: kotlin.String? = null,

    /* market name */
    @SerializedName("nameMarket")
    val nameMarket: kotlin.String? = null,

    /* sort order */
    @SerializedName("sortOrder")
    val sortOrder: kotlin.Long? = null,

    /* Market info */
    @SerializedName("info")
    val info: kotlin.Int? = null,

    /* list of odds */
    @SerializedName("odds")
    val odds: kotlin.collections.List<OddsItemDtoV4x14x0>? = null,

    /* favorit plus information */
    @SerializedName("favoritPlus")
    val favoritPlus: kotlin.Boolean? = null,

    /* market description */
    @SerializedName("description")
    val description: kotlin.String? = null,

    /* special markets type */
    @SerializedName("specialMarketType")
    val specialMarketType: kotlin.String? = null,

    /* support group data */
    @SerializedName("supportGroup")
    val supportGroup: MarketSupportDataDtoV4x1x0? = null,

    /* extended support group data */
    @SerializedName("supportGroupEx")
    val supportGroupEx: MarketSupportDataDtoV4x1x0? = null

)
