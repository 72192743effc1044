/*
 * Gson model pairing a team name map of string keys and values with a list of scorer ladder rows,
 * either possibly null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TeamScorerLadderRestLegacyDto(
    @SerializedName("teamName")
    val teamName: Map<String, String>? = null,

    @SerializedName("scorerLadder")
    val scorerLadder: List<AssistsPointsScorerRowRestLegacyDto>? = null
)
