/*
 * Gson model pairing a team's earlier results with its upcoming matches; teamName is a
 * string-to-string map rather than one string, and every field defaults to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PreviousNextTeamMatchesRestLegacyDto (

    @SerializedName("teamName")
    val teamName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("previous")
    val previous: kotlin.collections.List<PreferredMatchInfoResultRestLegacyDto>? = null,

    @SerializedName("next")
    val next: kotlin.collections.List<MatchInfoRestLegacyDto>? = null

)
