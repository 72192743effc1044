/*
 * Gson model wrapping an optional tournament ladder and an optional tennis ladder, so either, both
 * or neither may be present.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TennisCompetitionRestLegacyDto(
    @SerializedName("tournamentLadder")
    val tournamentLadder: TournamentLadderRestLegacyDto? = null,

    @SerializedName("tennisLadder")
    val tennisLadder: TennisLadderRestLegacyDto? = null
)
