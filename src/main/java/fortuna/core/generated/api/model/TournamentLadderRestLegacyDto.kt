/*
 * Gson-mapped model of one tournament ladder, holding the tournament's id, gender, match type,
 * win-ratio surface, name map and its list of TournamentRowRestLegacyDto rows. Every property is
 * nullable and defaults to null, so a JSON key that is missing leaves its property null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TournamentLadderRestLegacyDto (

    @SerializedName("fortunaId")
    val fortunaId: kotlin.Int? = null,

    @SerializedName("gender")
    val gender: TournamentLadderRestLegacyDto.Gender? = null,

    @SerializedName("tournamentName")
    val tournamentName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("matchType")
    val matchType: TournamentLadderRestLegacyDto.MatchType? = null,

    @SerializedName("winRatioSurfaceType")
    val winRatioSurfaceType: TournamentLadderRestLegacyDto.WinRatioSurfaceType? = null,

    @SerializedName("rows")
    val rows: kotlin.collections.List<TournamentRowRestLegacyDto>? = null

) {

    enum class Gender(val value: kotlin.String) {
    @SerializedName("M") M("M"),
    @SerializedName("W") W("W");
    }

    enum class MatchType(val value: kotlin.String) {
    @SerializedName("SINGLE") SINGLE("SINGLE"),
    @SerializedName("DOUBLE") DOUBLE("DOUBLE");
    }

    /**
     * UNKNOWN is an ordinary constant. It is matched only when the JSON holds the literal string
     * UNKNOWN.
     */
    enum class WinRatioSurfaceType(val value: kotlin.String) {
    @SerializedName("HARD") HARD("HARD"),
    @SerializedName("CARPET") CARPET("CARPET"),
    @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN"),
    @SerializedName("GRASS") GRASS("GRASS");
    }
}
