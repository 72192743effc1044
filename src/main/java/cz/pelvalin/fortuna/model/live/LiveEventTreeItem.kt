/*
 * Holds one live event as a row of a live event list, with its start time, participant and
 * competition names, markets, score and stream or tracker flags. The companion converts between
 * the string event id and the numeric match id. Diffing identifies rows by id and sport, and
 * deepCopy gives each copy its own maps and market list.
 */
package cz.pelvalin.fortuna.model.live

import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.utils.TimeFormatter
import fortuna.core.odds.data.DeepCopy
import fortuna.core.odds.data.Market
import fortuna.core.ticket.data.TicketKind
import app.list.AsyncListDiffer
import org.joda.time.DateTime
import java.util.LinkedList

/**
 * The two var fields, gameTime and isFavorite, can change after construction, but neither one is
 * part of equals-free identity in isSameItem.
 */
data class LiveEventTreeItem(
    val id: String,
    val order: Int? = null,
    val matchOrder: Int? = null,
    val sportId: String? = null,
    @SerializedName("zonedStart") val start: DateTime? = null,
    val channelId: Int? = null,
    @SerializedName("names") val competitionNames: Map<String, String>? = null,
    val popularMarkets: List<Market>? = null,
    val mainMarket: Market? = null,
    val marketsCount: Long? = null,
    val info: Map<String, String>? = null,
    val actual: Map<String, String>? = null,
    var gameTime: Map<String, String>? = null,
    val participantH1: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1: Map<String, String>? = null,
    val participantA1IconFileName: String? = null,
    val score: String? = null,
    val stream: Boolean? = null,
    val streamMediaType: StreamMediaType? = null,
    val matchTracker: Boolean = false,
    val matchTrackerData: MatchTrackerData? = null,
    var isFavorite: Boolean = false,
    val mirrorReflex: Boolean? = null,
    val clockStopped: Boolean = false,
    val analysis: Boolean? = null,
    val scoreboard: Map<String, Int>? = null,
    val competitionId: String? = null)
: AsyncListDiffer.DiffItem, DeepCopy.Copyable<LiveEventTreeItem> {

    companion object {
        // Event ids carry a three-character prefix before the numeric match id
        fun eventIdToMatchId(id: String): Int = id.substring(3).toInt()

        /**
         * Builds the prefix from the live ticket kind's first letter and the configured site, then
         * appends the match id.
         */
        fun matchIdToEventId(matchId: String) = TicketKind.LIVE.firstLetter + LocalConfig.site + matchId
    }

    /**
     * Recomputed on each read; it throws if id is shorter than three characters or its remainder
     * is not an integer.
     */
    val matchId get() = eventIdToMatchId(id)

    fun getCompetitionName(locale: String): String? = competitionNames?.get(locale)

    /**
     * Always returns false, so content is never reported equal, even for a row that isSameItem
     * matches.
     */
    override fun hasSameContent(obj: AsyncListDiffer.DiffItem) = false

    /**
     * Two rows are the same item only when both id and sportId match, and either may be null on
     * both sides.
     */
    override fun isSameItem(obj: AsyncListDiffer.DiffItem) = obj is LiveEventTreeItem && id == obj.id && sportId == obj.sportId

    /**
     * With forCard true and popularMarkets null, this falls back to a one-element list of
     * mainMarket, and it returns null when mainMarket is also null.
     */
    fun getMarketsForCard(forCard: Boolean): List<Market>? {
        return if (forCard && popularMarkets != null) {
            popularMarkets
        } else {
            mainMarket?.let { listOf(it) }
        }
    }

    /**
     * Gives an empty string whenever the formatter returns null.
     */
    fun getStartDateAndTime(): String {
        return TimeFormatter.formatDateTime("dd.MM. HH:mm", start) ?: ""
    }

    /**
     * Maps are deep-copied and the market list is a new LinkedList, but the Market objects,
     * scoreboard and matchTrackerData stay shared with the original; gameTime needs !! because a
     * var is not smart-cast after the null check.
     */
    override fun deepCopy() = copy(
        competitionNames = if (competitionNames != null) DeepCopy.INSTANCE.deepCopy(competitionNames) else null,
        popularMarkets = if (popularMarkets != null) LinkedList(popularMarkets) else null,
        mainMarket = mainMarket,
        info = if (info != null) DeepCopy.INSTANCE.deepCopy(info) else null,
        actual = if (actual != null) DeepCopy.INSTANCE.deepCopy(actual) else null,
        gameTime = if (gameTime != null) DeepCopy.INSTANCE.deepCopy(gameTime!!) else null,
        participantA1 = if (participantA1 != null) DeepCopy.INSTANCE.deepCopy(participantA1) else null,
        participantH1 = if (participantH1 != null) DeepCopy.INSTANCE.deepCopy(participantH1) else null,
        analysis = analysis
    )

    fun getParticipantA1(key: String) = participantA1?.get(key)
    fun getParticipantH1(key: String) = participantH1?.get(key)
}
