package cz.pelvalin.fortuna.model.prematch.response

import com.google.gson.annotations.SerializedName
import melnotro.fw.PropertyMarker

/**
 * Gson reads either competitionid or competitionId, and writes competitionid when serializing.
 */
data class CompetitionItem(

        @SerializedName("competitionid", alternate = ["competitionId"])
        val competitionid: String? = null,

        val nameCompetition: String? = null,

        val order: Int? = null,

        @property:PropertyMarker
        val favourite: Boolean = false,

        val numberMatches: Int = 0
)
