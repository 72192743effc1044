/*
 * Holds one prematch match as read by Gson, with its participants, start time, counts and list of
 * markets. Derived properties build a display name from the home and away participant pairs and
 * combine odds and support groups across all markets, so the match can act as a SupportableMarket
 * itself. Every derived value is recomputed from the constructor values on each access; nothing is
 * cached.
 */
package fortuna.feature.prematch.model.matches

import com.google.gson.annotations.SerializedName
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel.Companion.join
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.SupportGroup
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.PrematchSport
import fortuna.core.ticket.data.TicketKind
import org.joda.time.DateTime

/**
 * The alternate name lets Gson accept both "matchid" and "matchId" keys for the same field.
 */
data class MatchItem(
    @SerializedName(value = "matchid", alternate = ["matchId"])
    val matchid: String? = null,
    val participantH1: String? = null,
    val participantH1IconFileName: String? = null,
    val participantH2: String? = null,
    val participantA1: String? = null,
    val participantA1IconFileName: String? = null,
    val participantA2: String? = null,
    @SerializedName("matchDateTimeLocal") val matchDateTime: DateTime? = null,
    val order: Int? = null,
    @SerializedName("marketsCountTotal")
    val numberOdds: Int? = null,
    val marketsCount: Int? = null,
    val markets: List<MarketItem>? = null,
    val analysis: Boolean = false,
    val mirrorReflex: Boolean? = null,
    val note: String? = null,
    @get:PrematchSport
    val iconaApp: String? = null,
    val liveId: String? = null,
    override val eventKind: TicketKind? = null,
    val zennolinId: Int? = null,
    val statsAvailable: Boolean? = null,
    override val marketid: String? = null,
    override val nameMarket: String? = null
) : SupportableMarket {

    override val eventId
        get() = matchid

    /**
     * Falls back to an empty string when join returns null, so matchName can test each side with
     * isEmpty.
     */
    private val homeParticipants: String
        get() = join(participantH1, participantH2, " / ") ?: ""

    private val awayParticipants: String
        get() = join(participantA1, participantA2, " / ") ?: ""

    /**
     * With home "A" and away "B" this gives "A × B"; if either side is empty, only the other side
     * is shown.
     */
    val matchName: String
        get() = when {
            awayParticipants.isEmpty() -> homeParticipants
            homeParticipants.isEmpty() -> awayParticipants
            else -> homeParticipants + " " + "\u00d7" + " " + awayParticipants
        }

    override val odds: List<Odd>?
        get() = markets?.flatMap { it.odds ?: emptyList() }

    override val supportGroup: SupportGroup?
        get() = markets?.mapNotNull { it.supportGroup?.markets }?.reduceOrNull { acc, map -> acc + map }
            ?.let { SupportGroup(it) }

    override val supportGroupEx: SupportGroup?
        get() = markets?.mapNotNull { it.supportGroupEx?.markets }?.reduceOrNull { acc, map -> acc + map }
            ?.let { SupportGroup(it) }

    val isFavoritPlus
        get() = markets?.any { it.isFavoritPlus } ?: false

    /**
     * Only the first market is checked, and the result is false when markets is null or empty.
     */
    val isMainMarket
        get() = markets?.firstOrNull()?.specialMarketType == "M"

    /**
     * Relies on the flattened odds, so it is false when markets is null.
     */
    override val isRelatedContingency
        get() = odds?.any { it.relatedContingency } ?: false
}
