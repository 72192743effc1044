/*
 * Holds one match-detail payload as Gson reads it from JSON, with each property bound to its JSON
 * key by a @SerializedName annotation on the backing field. Every property is nullable and
 * defaults to null, so a key missing from the response leaves its property null rather than
 * failing the parse. Callers therefore have to null-check each value before use, the collections
 * and maps included. The match start time is typed as a Joda DateTime, and Gson has no built-in
 * Joda-Time adapter, so the Gson instance that reads this class must register one for that type.
 * The markets, marketGroups and imgWidget properties nest other DTOs, which Gson fills through
 * their own annotations.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, and Gson can use it to build the object before setting fields. Being a data class,
 * equality, hashCode and copy compare every property, including the nested lists and maps.
 */
data class MatchDetailResponseDtoV4x17x0(

    @field:SerializedName("sportId")
    val sportId: String? = null,

    @field:SerializedName("liveId")
    val liveId: String? = null,

    @field:SerializedName("nameSport")
    val nameSport: String? = null,

    @field:SerializedName("sportIconFileName")
    val sportIconFileName: String? = null,

    @field:SerializedName("leagueId")
    val leagueId: String? = null,

    @field:SerializedName("nameLeague")
    val nameLeague: String? = null,

    @field:SerializedName("categoryIconFileName")
    val categoryIconFileName: String? = null,

    @field:SerializedName("competitionId")
    val competitionId: String? = null,

    @field:SerializedName("nameCompetition")
    val nameCompetition: String? = null,

    @field:SerializedName("competitionIconFileName")
    val competitionIconFileName: String? = null,

    @field:SerializedName("matchId")
    val matchId: String? = null,

    @field:SerializedName("nameMatch")
    val nameMatch: String? = null,

    @field:SerializedName("matchDateTimeZonedTime")
    val matchDateTimeZonedTime: DateTime? = null,

    @field:SerializedName("participantH1")
    val participantH1: String? = null,

    @field:SerializedName("participantA1")
    val participantA1: String? = null,

    @field:SerializedName("participantH2")
    val participantH2: String? = null,

    @field:SerializedName("participantA2")
    val participantA2: String? = null,

    @field:SerializedName("participantH1IconFileName")
    val participantH1IconFileName: String? = null,

    @field:SerializedName("participantH2IconFileName")
    val participantH2IconFileName: String? = null,

    @field:SerializedName("participantA1IconFileName")
    val participantA1IconFileName: String? = null,

    @field:SerializedName("participantA2IconFileName")
    val participantA2IconFileName: String? = null,

    @field:SerializedName("markets")
    val markets: List<MarketItemDtoV4x14x0>? = null,

    @field:SerializedName("marketsSize")
    val marketsSize: Int? = null,

    @field:SerializedName("ikonaApp")
    val ikonaApp: String? = null,

    @field:SerializedName("previewSeoUrl")
    val previewSeoUrl: String? = null,

    @field:SerializedName("analysis")
    val analysis: Boolean? = null,

    @field:SerializedName("note")
    val note: String? = null,

    @field:SerializedName("statsAvailable")
    val statsAvailable: Boolean? = null,

    @field:SerializedName("liveScore")
    val liveScore: String? = null,

    @field:SerializedName("liveActual")
    val liveActual: Map<String, String?>? = null,

    @field:SerializedName("liveTime")
    val liveTime: Map<String, String?>? = null,

    @field:SerializedName("liveInfo")
    val liveInfo: Map<String, String?>? = null,

    @field:SerializedName("actionEventId")
    val actionEventId: String? = null,

    @field:SerializedName("actionEventLiveSport")
    val actionEventLiveSport: String? = null,

    @field:SerializedName("marketGroups")
    val marketGroups: List<MarketGroupRestDtoV4x1x0>? = null,

    @field:SerializedName("zennolinId")
    val zennolinId: Long? = null,

    @field:SerializedName("imgWidget")
    val imgWidget: ImgWidgetV4x12x0? = null
)
