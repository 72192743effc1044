/*
 * Carries one live-search hit for Gson to fill from the JSON keys named in each annotation: sport,
 * competition and event identifiers with their display-order numbers, plus channel, start time,
 * participants and a URL field. Every property is nullable with a null default, so a key absent
 * from the response leaves it null. matchStartDateTime is kept as a raw string and is not parsed
 * here.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveSearchResultRestLegacyDto(
    @SerializedName("sportId")
    val sportId: String? = null,
    @SerializedName("sportDisplayOrder")
    val sportDisplayOrder: Int? = null,
    @SerializedName("competitionName")
    val competitionName: String? = null,
    @SerializedName("competitionDisplayOrder")
    val competitionDisplayOrder: Int? = null,
    @SerializedName("eventId")
    val eventId: String? = null,
    @SerializedName("eventName")
    val eventName: String? = null,
    @SerializedName("eventDisplayOrder")
    val eventDisplayOrder: Int? = null,
    @SerializedName("channelId")
    val channelId: Int? = null,
    @SerializedName("ikonaApp")
    val ikonaApp: String? = null,
    @SerializedName("matchStartDateTime")
    val matchStartDateTime: String? = null,
    @SerializedName("participantH1")
    val participantH1: String? = null,
    @SerializedName("participantA1")
    val participantA1: String? = null,
    @SerializedName("seoUrl")
    val seoUrl: String? = null
)
