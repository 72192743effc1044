/*
 * Models one competition from a prematch JSON payload as Gson reads it, grouping its matches with
 * popular market options, sport name and image widget. Alternate keys let "competitionId" or
 * "icon" fill the same fields as "competitionid" and "iconaApp".
 */
package fortuna.feature.prematch.model.matches

import com.google.gson.annotations.SerializedName
import fortuna.core.odds.data.ImgWidget
import fortuna.core.ticket.data.PrematchSport

/**
 * Absent keys leave the nullable fields null and competitionOrder at 0; the PrematchSport
 * annotation is placed on the getter of iconaApp.
 */
data class CompMatchesItem(
    @SerializedName(value = "competitionid", alternate = ["competitionId"])
    val competitionid: String? = null,
    @SerializedName(value = "nameCompetition")
    val nameCompetition: String? = null,
    @SerializedName(value = "matches")
    val matches: List<MatchItem>? = null,
    @SerializedName(value = "comment")
    val comment: String? = null,
    @SerializedName(value = "statsAvailable")
    val statsAvailable: Boolean? = null,
    @SerializedName(value = "iconaApp", alternate = ["icon"])
    @get:PrematchSport
    val iconaApp: String? = null,
    @SerializedName(value = "competitionOrder")
    val competitionOrder: Int = 0,
    @SerializedName(value = "popularMarketId")
    val popularMarketId: String? = null,
    @SerializedName(value = "popularMarketOptions")
    val popularMarketOptions: List<PopularMarket>? = null,
    @SerializedName(value = "nameSport")
    val nameSport: String? = null,
    @SerializedName(value = "imgWidget")
    val imgWidget: ImgWidget? = null
) {

    /**
     * True only for a non-null, non-empty comment; a comment of only spaces still counts.
     */
    fun hasComment() = !comment.isNullOrEmpty()
}
