package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * PreviewRest
 */

data class PreviewRestLegacyDto (

    @SerializedName("home")
    val home: PreviewSideRestLegacyDto? = null,

    @SerializedName("away")
    val away: PreviewSideRestLegacyDto? = null

)
