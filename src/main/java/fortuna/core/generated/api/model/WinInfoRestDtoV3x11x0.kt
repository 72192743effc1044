package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Agency win info group
 * @param min minimum win amount
 * @param max maximum win amount
 * @param count count of wins
 */
data class WinInfoRestDtoV3x11x0 (
    /* minimum win amount */
    @SerializedName("min")
    val min: kotlin.Double? = null,
    /* maximum win amount */
    @SerializedName("max")
    val max: kotlin.Double? = null,
    /* count of wins */
    @SerializedName("count")
    val count: kotlin.Int? = null
)
