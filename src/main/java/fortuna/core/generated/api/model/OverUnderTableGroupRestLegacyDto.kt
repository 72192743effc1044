package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.OverUnderTableGroupRestLegacyDto
 *
 * @param groupName
 * @param overUnderLadders
 */
data class OverUnderTableGroupRestLegacyDto (

    @SerializedName("groupName")
    val groupName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("overUnderLadders")
    val overUnderLadders: kotlin.collections.List<OverUnderTableRestLegacyDto>? = null

)
