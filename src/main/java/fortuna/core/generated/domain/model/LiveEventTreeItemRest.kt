/*
 * Holds one live event as a plain immutable value with no behaviour of its own: identifiers,
 * ordering, start time, markets, participant and score data, stream and match-tracker flags. Two
 * nested enums type the stream media and tracker kind.
 */
package fortuna.core.generated.domain.model

import org.joda.time.DateTime

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields; the generated equals, hashCode and copy cover all of them.
 */
data class LiveEventTreeItemRest(
    val id: String? = null,
    val order: Int? = null,
    val sportId: String? = null,
    val zonedStart: DateTime? = null,
    val channelId: Int? = null,
    val names: Map<String, String>? = null,
    val sportNames: Map<String, String>? = null,
    val popularMarkets: List<LiveMarketRest>? = null,
    val mainMarket: LiveMarketRest? = null,
    val marketsCount: Long? = null,
    val info: Map<String, String>? = null,
    val actual: Map<String, String>? = null,
    val gameTime: Map<String, String>? = null,
    val participantH1: Map<String, String>? = null,
    val participantA1: Map<String, String>? = null,
    val participantH1IconFileName: String? = null,
    val participantA1IconFileName: String? = null,
    val score: String? = null,
    val stream: Boolean? = null,
    val streamMediaType: StreamMediaType? = null,
    val matchTracker: Boolean? = null,
    val matchTrackerData: BetradarMatchTrackerDataRest? = null,
    val matchTrackerType: MatchTrackerType? = null,
    val competitionId: String? = null,
    val matchOrder: Int? = null,
    val secondsRemaining: Long? = null,
    val clockStopped: Boolean? = null,
    val prematchItem: Int? = null,
    val mirrorReflex: Boolean? = null,
    val analysis: Boolean? = null,
    val scoreboard: Map<String, Int>? = null,
    val carouselOrder: Int? = null
) {
    /**
     * Each constant's value string matches its name exactly.
     */
    enum class StreamMediaType(val value: String) {
        AUDIO("AUDIO"),
        VIDEO("VIDEO");
    }
    /**
     * As with StreamMediaType, value repeats the constant name.
     */
    enum class MatchTrackerType(val value: String) {
        BETRADAR("BETRADAR"),
        IMG("IMG");
    }

}
