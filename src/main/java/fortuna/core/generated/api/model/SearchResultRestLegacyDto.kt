/*
 * Holds one search hit as Gson reads it from JSON. Sport, competition and event identifiers,
 * names, SEO paths and display orders sit side by side in one flat record rather than in nested
 * objects. Every property is nullable and defaults to null, so a key missing from the payload
 * leaves its property null instead of failing the parse.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SearchResultRestLegacyDto(
    @SerializedName("sportId")
    val sportId: String? = null,
    @SerializedName("sportName")
    val sportName: String? = null,
    @SerializedName("sportSeoUrl")
    val sportSeoUrl: String? = null,
    @SerializedName("sportDisplayOrder")
    val sportDisplayOrder: Int? = null,
    @SerializedName("leagueId")
    val leagueId: String? = null,
    @SerializedName("competitionId")
    val competitionId: String? = null,
    @SerializedName("competitionName")
    val competitionName: String? = null,
    @SerializedName("competitionSeoUrl")
    val competitionSeoUrl: String? = null,
    @SerializedName("competitionDisplayOrder")
    val competitionDisplayOrder: Int? = null,
    @SerializedName("eventId")
    val eventId: String? = null,
    @SerializedName("eventName")
    val eventName: String? = null,
    @SerializedName("eventDisplayOrder")
    val eventDisplayOrder: Int? = null,
    @SerializedName("odds1Order")
    val odds1Order: Double? = null,
    @SerializedName("participantH1")
    val participantH1: String? = null,
    @SerializedName("participantH2")
    val participantH2: String? = null,
    @SerializedName("participantA1")
    val participantA1: String? = null,
    @SerializedName("participantA2")
    val participantA2: String? = null,
    @SerializedName("otherId")
    val otherId: String? = null,
    @SerializedName("seoUrl")
    val seoUrl: String? = null,
    @SerializedName("ikonaApp")
    val ikonaApp: String? = null,
    @SerializedName("matchDateTime")
    val matchDateTime: Long? = null
)
