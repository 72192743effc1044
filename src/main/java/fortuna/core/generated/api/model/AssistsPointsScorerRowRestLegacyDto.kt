/*
 * Carries one player's row of goals, assists and points, read from JSON through Gson's serialized
 * names, with every field nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class AssistsPointsScorerRowRestLegacyDto(
    @SerializedName("playerName")
    val playerName: String? = null,
    @SerializedName("goals")
    val goals: Int? = null,
    @SerializedName("assists")
    val assists: Int? = null,
    @SerializedName("points")
    val points: Int? = null
)
