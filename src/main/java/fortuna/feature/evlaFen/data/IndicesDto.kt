/*
 * Gson model of a start and end pair; both are optional.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName

data class IndicesDto(
    @SerializedName("start") val start: Int? = null,
    @SerializedName("end") val end: Int? = null
)
