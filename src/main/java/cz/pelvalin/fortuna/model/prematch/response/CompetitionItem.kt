/*
 * Describes one competition inside a league, with its name, order and match count.
 */
package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import kotlin.Deprecated

data class CompetitionItem(

        @SerializedName("competitionid", alternate = ["competitionId"])
        val competitionid: String? = null,

        val nameCompetition: String? = null,

        val order: Int? = null,

        @property:Deprecated("")
        val favourite: Boolean = false,

        val numberMatches: Int = 0
)
