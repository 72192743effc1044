/*
 * Gives one day's opening hours as morning and afternoon start and end strings, each null when
 * absent; no time format is parsed here.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BusinessHoursRestDtoV3x12x0(

    @SerializedName("amStart")
    val amStart: String? = null,
    @SerializedName("amEnd")
    val amEnd: String? = null,
    @SerializedName("pmStart")
    val pmStart: String? = null,
    @SerializedName("pmEnd")
    val pmEnd: String? = null,
)
