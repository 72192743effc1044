/*
 * Describes a league with an order and optional competitions, and Gson reads its id from leagueid
 * or leagueId.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName

data class LeagueItem(
        @SerializedName("leagueid", alternate = ["leagueId"])
        val leagueid: String? = null,

        val order: Int = 0,

        val competitions: List<CompetitionItem>? = null
)
