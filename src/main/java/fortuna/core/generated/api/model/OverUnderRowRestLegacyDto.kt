package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.OverUnderRowRestLegacyDto
 *
 * @param rank
 * @param name
 * @param under
 * @param over
 * @param avg
 */
data class OverUnderRowRestLegacyDto (

    @SerializedName("rank")
    val rank: Int? = null,

    @SerializedName("name")
    val name: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("under")
    val under: Int? = null,

    @SerializedName("over")
    val over: Int? = null,

    @SerializedName("avg")
    val avg: Float? = null

)
