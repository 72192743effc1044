/*
 * Holds one homepage live event as an immutable value: ids, start time, string maps for names and
 * status, markets, score, and stream and match-tracker details. Every property defaults to null,
 * so any subset may be set and readers must handle absence.
 */
package cz.pelvalin.fortuna.model.homepage

import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import fortuna.core.odds.data.Market
import org.joda.time.DateTime

/**
 * The generated equals compares every property, so two events with the same id but different
 * scores are unequal.
 */
data class HomepageLiveEvent(
    val id: String? = null,
    val order: Int? = null,
    val sportId: String? = null,
    val zonedStart: DateTime? = null,
    val channelId: Int? = null,
    val names: Map<String, String>? = null,
    val popularMarkets: List<Market>? = null,
    val mainMarket: Market? = null,
    val marketsCount: Long? = null,
    val info: Map<String, String>? = null,
    val actual: Map<String, String>? = null,
    val gameTime: Map<String, String>? = null,
    val participantH1: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1: Map<String, String>? = null,
    val participantA1IconFileName: String? = null,
    val score: String? = null,
    val stream: Boolean? = null,
    val streamProvider: LiveStreamType? = null,
    val streamMediaType: StreamMediaType? = null,
    val matchTracker: Boolean? = null,
    val matchTrackerData: MatchTrackerData? = null,
    val matchTrackerType: String? = null,
    val competitionId: String? = null,
    val matchOrder: Int? = null,
    val otherMarketsCount: Long? = null
)
