package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.OverUnderValueRestLegacyDto
 *
 * @param name
 * @param homeOver
 * @param homeUnder
 * @param awayOver
 * @param awayUnder
 */
data class OverUnderValueRestLegacyDto (

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("homeOver")
    val homeOver: Int? = null,

    @SerializedName("homeUnder")
    val homeUnder: Int? = null,

    @SerializedName("awayOver")
    val awayOver: Int? = null,

    @SerializedName("awayUnder")
    val awayUnder: Int? = null

)
