/*
 * Gson-mapped model for one entry whose JSON keys map one-to-one onto the properties: rank,
 * nation, name, points and weekMove come in paired PlayerA and PlayerB fields, next to a name, a
 * win ratio object and a list of result rows.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key absent from the JSON stays null and
 * callers must null-check each field, including results.
 */
data class TeamMatchesRestLegacyDto(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("rankPlayerA")
    val rankPlayerA: Int? = null,

    @SerializedName("rankPlayerB")
    val rankPlayerB: Int? = null,

    @SerializedName("nationPlayerA")
    val nationPlayerA: String? = null,

    @SerializedName("nationPlayerB")
    val nationPlayerB: String? = null,

    @SerializedName("namePlayerA")
    val namePlayerA: String? = null,

    @SerializedName("namePlayerB")
    val namePlayerB: String? = null,

    @SerializedName("pointsPlayerA")
    val pointsPlayerA: Int? = null,

    @SerializedName("pointsPlayerB")
    val pointsPlayerB: Int? = null,

    @SerializedName("weekMovePlayerA")
    val weekMovePlayerA: String? = null,

    @SerializedName("weekMovePlayerB")
    val weekMovePlayerB: String? = null,

    @SerializedName("winRatio")
    val winRatio: TeamWinRatioRestLegacyDto? = null,

    @SerializedName("results")
    val results: List<TeamMatchRestLegacyDto>? = null
)
