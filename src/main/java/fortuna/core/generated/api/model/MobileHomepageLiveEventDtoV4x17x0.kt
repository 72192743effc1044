package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Object representing homepage LIVE EVENT entity
 *
 * @property eventKind Kind of event
 * @property id Entity id
 * @property order The order is only reference for client and does not change anything on event, market, bet at all
 * @property sportId Id of sport of which the event is part of
 * @property zonedStart Date and time of the event
 * @property channelId Represents channel identifier of BC
 * @property names Names of the entity, multiple items due multiple languages each key is 3 letters ISO code of the language eg.: eng, cze
 * @property mainMarket Main market information
 * @property marketsCount Number of all active markets (status = open) which are returned including main market
 * @property info Info description
 * @property actual Actual time described as append
 * @property gameTime Other game time description
 * @property participantH1 Name of participant 01
 * @property participantA1 Name of participant 02
 * @property participantH1IconFileName Participant 01 icon file name
 * @property participantA1IconFileName Participant 02 icon file name
 * @property score Current score, etc value for example: 515-315
 * @property stream Streamable - indicates if streaming is available
 * @property streamProvider Provider of the streaming video if available
 * @property streamMediaType Media type
 * @property matchTracker Match tracker - indicates if match tracker is available
 * @property matchTrackerType Match tracker type
 * @property competitionId Competition id
 * @property matchOrder The order is only reference for client and does not change anything on event, market, bet at all
 * @property otherMarketsCount Number of other markets (status = open) which are not returned but remain from marketsCount value when main market is subtracted
 */

data class MobileHomepageLiveEventDtoV4x17x0 (

    @field:SerializedName("eventKind")
    val eventKind: EventKind? = null,

    @field:SerializedName("id")
    val id: kotlin.String? = null,

    @field:SerializedName("order")
    val order: kotlin.Int? = null,

    @field:SerializedName("sportId")
    val sportId: kotlin.String? = null,

    @field:SerializedName("zonedStart")
    val zonedStart: org.joda.`time`.DateTime? = null,

    @field:SerializedName("channelId")
    val channelId: kotlin.Int? = null,

    @field:SerializedName("names")
    val names: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @field:SerializedName("mainMarket")
    val mainMarket: MobileHomepageLiveMarketDtoV4x17x0? = null,

    @field:SerializedName("marketsCount")
    val marketsCount: kotlin.Long? = null,

    @field:SerializedName("info")
    val info: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @field:SerializedName("actual")
    val actual: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @field:SerializedName("gameTime")
    val gameTime: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @field:SerializedName("participantH1")
    val participantH1: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @field:SerializedName("participantA1")
    val participantA1: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @field:SerializedName("participantH1IconFileName")
    val participantH1IconFileName: kotlin.String? = null,

    @field:SerializedName("participantA1IconFileName")
    val participantA1IconFileName: kotlin.String? = null,

    @field:SerializedName("score")
    val score: kotlin.String? = null,

    @field:SerializedName("stream")
    val stream: kotlin.Boolean? = null,

    @field:SerializedName("streamProvider")
    val streamProvider: StreamProvider? = null,

    @field:SerializedName("streamMediaType")
    val streamMediaType: StreamMediaType? = null,

    @field:SerializedName("matchTracker")
    val matchTracker: kotlin.Boolean? = null,

    @field:SerializedName("matchTrackerData")
    val matchTrackerData: BetradarMatchTrackerDataRestDtoV4x9x0? = null,

    @field:SerializedName("matchTrackerType")
    val matchTrackerType: MatchTrackerType? = null,

    @field:SerializedName("competitionId")
    val competitionId: kotlin.String? = null,

    @field:SerializedName("matchOrder")
    val matchOrder: kotlin.Int? = null,

    @field:SerializedName("otherMarketsCount")
    val otherMarketsCount: kotlin.Long? = null
) {

    /**
     * Kind of event
     *
     * Values: MAIN,LIVE,EGAMES,WORLD_LOTTERIES
     */
    
    enum class EventKind(val value: kotlin.String) {

        /**
         * Gson matches the JSON string against this annotation, not the Kotlin constant name, so a
         * constant can be renamed without changing the wire format. A string that matches no
         * annotated name, including a different letter case, deserializes to null rather than
         * failing, so eventKind may be null even when the field is present.
         */
        @SerializedName(value = "MAIN")
        MAIN("MAIN"),

        @SerializedName(value = "LIVE")
        LIVE("LIVE"),

        @SerializedName(value = "EGAMES")
        EGAMES("EGAMES"),

        @SerializedName(value = "WORLD_LOTTERIES")
        WORLD_LOTTERIES("WORLD_LOTTERIES");

    }

    /**
     * Stream provider
     *
     * Values: PERFORM,FORTUNA,SPORTSMAN,IMG,IMG_WIDGET,BETRADAR,BETRADAR_AV,LIVEBOX,TWITCH,YOUTUBE,MIXER,BETBAZAR,CT_SPORT,BETGENIUS,SPORT_RADIO
     */
    
    enum class StreamProvider(val value: kotlin.String) {

        /**
         * The wire name is written twice, in the annotation and in value. Gson reads and writes
         * only the annotation, so a caller sending value back to the server relies on both strings
         * staying identical.
         */
        @SerializedName(value = "PERFORM")
        PERFORM("PERFORM"),

        @SerializedName(value = "FORTUNA")
        FORTUNA("FORTUNA"),

        @SerializedName(value = "SPORTSMAN")
        SPORTSMAN("SPORTSMAN"),

        @SerializedName(value = "IMG")
        IMG("IMG"),

        @SerializedName(value = "IMG_WIDGET")
        IMG_WIDGET("IMG_WIDGET"),

        @SerializedName(value = "BETRADAR")
        BETRADAR("BETRADAR"),

        @SerializedName(value = "BETRADAR_AV")
        BETRADAR_AV("BETRADAR_AV"),

        @SerializedName(value = "LIVEBOX")
        LIVEBOX("LIVEBOX"),

        @SerializedName(value = "TWITCH")
        TWITCH("TWITCH"),

        @SerializedName(value = "YOUTUBE")
        YOUTUBE("YOUTUBE"),

        @SerializedName(value = "MIXER")
        MIXER("MIXER"),

        @SerializedName(value = "BETBAZAR")
        BETBAZAR("BETBAZAR"),

        @SerializedName(value = "CT_SPORT")
        CT_SPORT("CT_SPORT"),

        @SerializedName(value = "BETGENIUS")
        BETGENIUS("BETGENIUS"),

        /**
         * Adding a provider needs both an annotated constant and the same string in value. Without
         * the annotation Gson falls back to the constant name, which only matches while it is
         * spelled exactly like the wire string.
         */
        @SerializedName(value = "SPORT_RADIO")
        SPORT_RADIO("SPORT_RADIO");

    }

    /**
     * Media type
     *
     * Values: AUDIO,VIDEO
     */
    
    enum class StreamMediaType(val value: kotlin.String) {

        /**
         * A stream value outside AUDIO and VIDEO leaves streamMediaType null. The stream flag and
         * streamProvider are separate fields, so each can be set while this one is null.
         */
        @SerializedName(value = "AUDIO")
        AUDIO("AUDIO"),

        @SerializedName(value = "VIDEO")
        VIDEO("VIDEO");

    }

    /**
     * Match tracker type
     *
     * Values: BETRADAR,IMG
     */
    
    enum class MatchTrackerType(val value: kotlin.String) {

        /**
         * BETRADAR and IMG also appear in StreamProvider, but the two enums are unrelated types.
         * Comparing a matchTrackerType with a streamProvider needs their value strings, not the
         * constants.
         */
        @SerializedName(value = "BETRADAR")
        BETRADAR("BETRADAR"),

        @SerializedName(value = "IMG")
        IMG("IMG");

    }

}
