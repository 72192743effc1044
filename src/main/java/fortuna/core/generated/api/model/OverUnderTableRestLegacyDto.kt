package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.OverUnderTableRestLegacyDto
 *
 * @param name
 * @param rows
 */
data class OverUnderTableRestLegacyDto (

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("rows")
    val rows: kotlin.collections.List<OverUnderRowRestLegacyDto>? = null

)
