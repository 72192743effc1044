/*
 * Holds one combination record parsed by Gson: name, bet value, rate and prize, each null when its
 * JSON key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CombinationRestDtoV3x11x0(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("betValue")
    val betValue: Double? = null,

    @SerializedName("rate")
    val rate: Double? = null,

    @SerializedName("prize")
    val prize: Double? = null

)
