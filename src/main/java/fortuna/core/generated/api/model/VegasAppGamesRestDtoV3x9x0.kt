package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Vegas app games Rest model object v3.9.0
 */
data class VegasAppGamesRestDtoV3x9x0(

    @field:SerializedName("games")
    val games: List<VegasAppGameRestDtoV3x9x0>? = null,

    @field:SerializedName("categories")
    val categories: List<VegasAppCategoryRestLegacyDto>? = null
)
