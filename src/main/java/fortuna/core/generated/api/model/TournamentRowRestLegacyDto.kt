/*
 * Gson-mapped ladder row with two players, a seed and win ratios kept as strings. All properties
 * default to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TournamentRowRestLegacyDto (

    @SerializedName("in")
    val `in`: kotlin.Boolean? = null,

    @SerializedName("playerA")
    val playerA: PlayerInfoRestLegacyDto? = null,

    @SerializedName("playerB")
    val playerB: PlayerInfoRestLegacyDto? = null,

    @SerializedName("seed")
    val seed: kotlin.Int? = null,

    @SerializedName("winRatioSeason")
    val winRatioSeason: kotlin.String? = null,

    @SerializedName("winRatioSurface")
    val winRatioSurface: kotlin.String? = null

) {

}
