package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Information about a set of markets
 * @param markets markets mapped to their integer values
 */

data class MarketSupportDataDtoV4x1x0 (

    /* markets mapped to their integer values */
    @SerializedName("markets")
    val markets: kotlin.collections.Map<kotlin.String, kotlin.Int>? = null

)
