/*
 * Describes one ticket item as Gson reads it from JSON, each serialized key mapped to a nullable
 * property of the same name. The chosen odds come as a nested BetOptionRestDtoV3x11x0, and the
 * other fields are plain numbers, strings or flags.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TicketItemRestDtoV3x11x0(
    @SerializedName("info") val info: Int? = null,
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("sport") val sport: String? = null,
    @SerializedName("sportId") val sportId: Int? = null,
    @SerializedName("competition") val competition: String? = null,
    @SerializedName("competitionId") val competitionId: Int? = null,
    @SerializedName("group") val group: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subName") val subName: String? = null,
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("selectedId") val selectedId: Int? = null,
    @SerializedName("selectedOdds") val selectedOdds: BetOptionRestDtoV3x11x0? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("ikonaApp") val ikonaApp: String? = null,
    @SerializedName("eventId") val eventId: String? = null,
    @SerializedName("matchId") val matchId: String? = null,
    @SerializedName("fixtureId") val fixtureId: Int? = null,
    @SerializedName("builtBetId") val builtBetId: String? = null,
    @SerializedName("isReflex") val isReflex: Boolean? = null
)
