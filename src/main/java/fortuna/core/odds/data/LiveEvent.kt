/*
 * Holds one live betting event as deserialised by Gson, with the JSON keys "competitionOrder" and
 * "eventDateTimeZonedTime" mapped onto differently named properties. Every field is nullable and
 * defaults to null, so partial payloads still construct. The computed accessors turn missing
 * values into 0 or false instead of null.
 */
package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.TicketKind
import org.joda.time.DateTime

/**
 * Immutable
 */
data class LiveEvent(
        val id: String? = null,
        private val eventKind: TicketKind? = null,
        val names: Map<String, String>? = null,
        private val notes: Map<String, String>? = null,
        private val displayOrder: Int? = null,
        val sportId: String? = null,
        val competitionId: String? = null,
        @SerializedName("competitionOrder") private val _competitionOrder: Int? = null,
        val participantH1: Map<String, String>? = null,
        val participantH2: Map<String, String>? = null,
        val participantA1: Map<String, String>? = null,
        val participantA2: Map<String, String>? = null,
        @SerializedName("eventDateTimeZonedTime") val eventDateTime: DateTime? = null,
        val status: Int? = null,
        private val previewId: String? = null,
        private val seoUrl: String? = null,
        private val mainMarket: String? = null,
        private val liveChannelId: Int? = null,
        private val marketTypeIds: Set<String>? = null,
        private val marketIds: Set<String>? = null,
        val markets: List<Market>? = null,
        val marketsGroups: List<MarketGroup>? = null,
        val info: Int? = null,
        private val marketsGroupWithoutMarketIds: List<MarketGroup>? = null,
        val participantH1IconFileName: String? = null,
        val participantA1IconFileName: String? = null) {

    /**
     * Returns null when names is null or has no entry for the key.
     */
    fun getName(name: String?) = names?.get(name)

    val competitionOrder: Int
        get() {
            // An absent competition order reads as 0.
            return _competitionOrder ?: 0
        }

    val eventTimestamp: Long
        get() {
            // Epoch milliseconds of the event time, or 0 when no date was supplied.
            return eventDateTime?.millis?: 0
        }

    fun sortOdds() {
        // Delegates to each market, and does nothing when markets is null.
        markets?.forEach(Market::sortOdds)
    }

    fun isRunning(): Boolean {
        // A null status compares unequal, so an event without a status is not running.
        return status == RUNNING_MARKET_STATUS
    }

    companion object {

        private const val RUNNING_MARKET_STATUS = 4
    }

}
