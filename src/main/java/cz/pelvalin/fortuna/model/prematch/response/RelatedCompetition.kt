/*
 * Gson model of a related competition; competitionId is read from the JSON key "compeitionId", and
 * order defaults to zero.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class RelatedCompetition(
    val sportId: String? = null,
    val leagueId: String? = null,
    @SerializedName("compeitionId") val competitionId: String? = null,
    val order: Int = 0,
    val competitionName: Map<String, String>? = null
)
