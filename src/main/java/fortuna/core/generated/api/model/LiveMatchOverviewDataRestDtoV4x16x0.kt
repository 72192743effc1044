/*
 * Carries a live match's overview texts read from JSON, with every field a nullable string that
 * Gson fills by its serialized name.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveMatchOverviewDataRestDtoV4x16x0(
    @field:SerializedName("score") val score: String? = null,
    @field:SerializedName("info") val `info`: String? = null,
    @field:SerializedName("actual") val actual: String? = null,
    @field:SerializedName("gameTime") val gameTime: String? = null,
    @field:SerializedName("overview") val `overview`: String? = null,
    @field:SerializedName("fifteen") val fifteen: String? = null
)
