/*
 * Holds one competition entry as Gson binds it. Each nullable field maps to its SerializedName
 * key, and a missing key stays null. numberMatches is read as a Long, whereas order is an Int.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionItem (
    @SerializedName("competitionid")
    val competitionid: String? = null,

    @SerializedName("nameCompetition")
    val nameCompetition: String? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("numberMatches")
    val numberMatches: Long? = null,

    @SerializedName("favourite")
    val favourite: Boolean? = null,

    @SerializedName("statsAvailable")
    val statsAvailable: Boolean? = null,

    @SerializedName("iconFileName")
    val iconFileName: String? = null
)
