/*
 * Holds one scorer row read through Gson, mapping each JSON key to a nullable field that stays
 * null when the key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionScorerRowRestLegacyDto(
    @SerializedName("playerName")
    val playerName: String? = null,
    @SerializedName("teamName")
    val teamName: Map<String, String>? = null,
    @SerializedName("goals")
    val goals: Int? = null,
    @SerializedName("assists")
    val assists: Int? = null,
    @SerializedName("points")
    val points: Int? = null
)
