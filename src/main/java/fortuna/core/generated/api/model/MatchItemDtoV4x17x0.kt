/*
 * Holds one match entry that Gson reads from or writes to JSON, with each property tied to its key
 * through @SerializedName, so a Kotlin property can be renamed without changing its JSON name.
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null, and callers must null-check each field before using it. The markets list holds
 * MarketItemDtoV4x14x0 entries, and liveActual, liveTime and liveInfo each hold string-to-string
 * pairs.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import kotlin.Deprecated
import org.joda.time.DateTime

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * deprecated iconaApp. Reading iconaApp from Kotlin raises a deprecation warning, but Gson still
 * fills it from the iconaApp key.
 */
data class MatchItemDtoV4x17x0(
    @SerializedName("matchId")
    val matchId: String? = null,
    @SerializedName("liveId")
    val liveId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("participantH1")
    val participantH1: String? = null,
    @SerializedName("participantH2")
    val participantH2: String? = null,
    @SerializedName("participantA1")
    val participantA1: String? = null,
    @SerializedName("participantA2")
    val participantA2: String? = null,
    @SerializedName("participantH1IconFileName")
    val participantH1IconFileName: String? = null,
    @SerializedName("participantH2IconFileName")
    val participantH2IconFileName: String? = null,
    @SerializedName("participantA1IconFileName")
    val participantA1IconFileName: String? = null,
    @SerializedName("participantA2IconFileName")
    val participantA2IconFileName: String? = null,
    @SerializedName("matchDateTimeLocal")
    val matchDateTimeLocal: DateTime? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("odds1Order")
    val odds1Order: Double? = null,
    @SerializedName("marketsCountTotal")
    val marketsCountTotal: Int? = null,
    @SerializedName("markets")
    val markets: kotlin.collections.List<MarketItemDtoV4x14x0>? = null,
    @SerializedName("previewSeoUrl")
    val previewSeoUrl: String? = null,
    @SerializedName("analysis")
    val analysis: Boolean? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("statsAvailable")
    val statsAvailable: Boolean? = null,
    @Deprecated(message = "This property is deprecated.")
    @SerializedName("iconaApp")
    val iconaApp: String? = null,
    @SerializedName("liveScore")
    val liveScore: String? = null,
    @SerializedName("liveActual")
    val liveActual: Map<String, String>? = null,
    @SerializedName("liveTime")
    val liveTime: Map<String, String>? = null,
    @SerializedName("liveInfo")
    val liveInfo: Map<String, String>? = null,
    @SerializedName("actionEventId")
    val actionEventId: String? = null,
    @SerializedName("actionEventLiveSport")
    val actionEventLiveSport: String? = null,
    @SerializedName("zennolinId")
    val zennolinId: Long? = null,
)
