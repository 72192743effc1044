/*
 * Describes one bet entry as a value, a sum, a number and a marked flag, each defaulting to null
 * when not given.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BetInfoRestDtoV3x11x0(
    @SerializedName("betValue")
    val betValue: Double? = null,
    @SerializedName("betSum")
    val betSum: Double? = null,
    @SerializedName("number")
    val number: Int? = null,
    @SerializedName("marked")
    val marked: Boolean? = null
)
