/*
 * Holds one live event item as read from or written to JSON by Gson, with each property bound to
 * its JSON key through SerializedName. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves its property null rather than failing. Markets, match tracker
 * data and the two nested enums are typed values, while names and other text come as string maps.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Being a data class, equality, hashCode and copy cover all thirty-odd constructor properties, so
 * two items differing only in a score or order value are unequal.
 */
data class LiveEventTreeItemRestDtoV4x21x0(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("sportId")
    val sportId: String? = null,
    @SerializedName("zonedStart")
    val zonedStart: DateTime? = null,
    @SerializedName("channelId")
    val channelId: Int? = null,
    @SerializedName("names")
    val names: Map<String, String>? = null,
    @SerializedName("popularMarkets")
    val popularMarkets: List<LiveMarketRestDtoV4x21x0>? = null,
    @SerializedName("mainMarket")
    val mainMarket: LiveMarketRestDtoV4x21x0? = null,
    @SerializedName("marketsCount")
    val marketsCount: Long? = null,
    @SerializedName("info")
    val info: Map<String, String>? = null,
    @SerializedName("actual")
    val actual: Map<String, String>? = null,
    @SerializedName("gameTime")
    val gameTime: Map<String, String>? = null,
    @SerializedName("participantH1")
    val participantH1: Map<String, String>? = null,
    @SerializedName("participantA1")
    val participantA1: Map<String, String>? = null,
    @SerializedName("participantH1IconFileName")
    val participantH1IconFileName: String? = null,
    @SerializedName("participantA1IconFileName")
    val participantA1IconFileName: String? = null,
    @SerializedName("score")
    val score: String? = null,
    @SerializedName("stream")
    val stream: Boolean? = null,
    @SerializedName("streamMediaType")
    val streamMediaType: StreamMediaType? = null,
    @SerializedName("matchTracker")
    val matchTracker: Boolean? = null,
    @SerializedName("matchTrackerData")
    val matchTrackerData: BetradarMatchTrackerDataRestDtoV4x9x0? = null,
    @SerializedName("matchTrackerType")
    val matchTrackerType: MatchTrackerType? = null,
    @SerializedName("competitionId")
    val competitionId: String? = null,
    @SerializedName("matchOrder")
    val matchOrder: Int? = null,
    @SerializedName("secondsRemaining")
    val secondsRemaining: Long? = null,
    @SerializedName("clockStopped")
    val clockStopped: Boolean? = null,
    @SerializedName("prematchItem")
    val prematchItem: Int? = null,
    @SerializedName("mirrorReflex")
    val mirrorReflex: Boolean? = null,
    @SerializedName("analysis")
    val analysis: Boolean? = null,
    @SerializedName("scoreboard")
    val scoreboard: Map<String, Int>? = null,
    @SerializedName("carouselOrder")
    val carouselOrder: Int? = null
) {


    // Gson matches the incoming JSON string against the SerializedName on each constant; a string
    // matching neither constant is read as null.
    enum class MatchTrackerType(val value: String) {

        /**
         * The value field repeats the serialized name, so code can get the wire string without
         * going through Gson.
         */
        @SerializedName("BETRADAR")
        BETRADAR("BETRADAR"),

        @SerializedName("IMG")
        IMG("IMG");

    }

    // Read the same way as MatchTrackerType, so only the exact strings AUDIO and VIDEO produce a
    // constant.
    enum class StreamMediaType(val value: String) {

        @SerializedName("AUDIO")
        AUDIO("AUDIO"),

        @SerializedName("VIDEO")
        VIDEO("VIDEO");

    }

}
