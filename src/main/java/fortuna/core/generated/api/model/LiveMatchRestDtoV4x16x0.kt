/*
 * Holds one live match as read from or written to JSON with Gson. Each constructor property is
 * bound to a wire key by @SerializedName, and the nested enums map fixed string codes to typed
 * constants. Every property is nullable with a null default, so a payload missing any key still
 * builds, leaving that property null, and callers must null-check before use. The enums hold
 * nothing but their wire string, so supporting a new code the server sends means adding both the
 * constant and its matching annotation.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor on the JVM. Gson
 * can use it to create the object and then set only the fields present in the JSON. As a data
 * class, equals, hashCode and copy cover every property, so two matches differing only in, say,
 * matchOrder are unequal.
 */
data class LiveMatchRestDtoV4x16x0(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("channel") val channel: Int? = null,
        @SerializedName("sport") val sport: Sport? = null,
        @SerializedName("start") val start: DateTime? = null,
        @SerializedName("status") val status: Status? = null,
        @SerializedName("betradar") val betradar: Boolean? = null,
        @SerializedName("stream") val stream: Boolean? = null,
        @SerializedName("streamProvider") val streamProvider: StreamProvider? = null,
        @SerializedName("streamMediaType") val streamMediaType: StreamMediaType? = null,
        @SerializedName("streamEventId") val streamEventId: String? = null,
        @SerializedName("mobileStreamEventId") val mobileStreamEventId: String? = null,
        @SerializedName("matchTracker") val matchTracker: Boolean? = null,
        @SerializedName("matchTrackerType") val matchTrackerType: MatchTrackerType? = null,
        @SerializedName("matchTrackerData") val matchTrackerData: BetradarMatchTrackerDataRestDtoV4x9x0? = null,
        @SerializedName("i18Ns") val i18Ns: I18Ns? = null,
        @SerializedName("sharedMatchType") val sharedMatchType: SharedMatchType? = null,
        @SerializedName("prematchItem") val prematchItem: Int? = null,
        @SerializedName("prematchStatsActive") val prematchStatsActive: Boolean? = null,
        @SerializedName("matchOrder") val matchOrder: Int? = null,
        @SerializedName("matchKind") val matchKind: MatchKind? = null,
        @SerializedName("mirrorReflex") val mirrorReflex: Boolean? = null,
        @SerializedName("analysis") val analysis: Boolean? = null,
) {
    // Gson matches a JSON string to a constant by its @SerializedName text, not by the value
    // property. A string with no matching constant, such as "REPLAY", is read as a null matchKind
    // rather than failing the parse.
    enum class MatchKind (val value: String) {
        /**
         * The annotation and the value argument repeat the same text. value gives code the wire
         * string without going through Gson, so keep both identical when renaming a constant.
         */
        @SerializedName("LIVE")
        LIVE("LIVE"),
        @SerializedName("MIRROR")
        MIRROR("MIRROR")
    }

    enum class MatchTrackerType (val value: String) {
        @SerializedName("BETRADAR")
        BETRADAR("BETRADAR"),
        @SerializedName("IMG")
        IMG("IMG")
    }

    // UNKNOWN is an ordinary constant, chosen only when the JSON literally says "UNKNOWN". An
    // unrecognised code still becomes null, not UNKNOWN.
    enum class SharedMatchType (val value: String) {
        @SerializedName("NOT_SHARED")
        NOT_SHARED("NOT_SHARED"),
        @SerializedName("SHARED_MASTER")
        SHARED_MASTER("SHARED_MASTER"),
        @SerializedName("SHARED_SLAVE")
        SHARED_SLAVE("SHARED_SLAVE"),
        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN")
    }

    // Constant order fixes ordinal and compareTo for these values, so inserting a sport in the
    // middle shifts the ordinal of every sport after it. Gson reads by name and is unaffected.
    enum class Sport (val value: String) {
        @SerializedName("ENTERTAINMENT")
        ENTERTAINMENT("ENTERTAINMENT"),
        @SerializedName("BIATHLON")
        BIATHLON("BIATHLON"),
        @SerializedName("CYCLING")
        CYCLING("CYCLING"),
        @SerializedName("BOX")
        BOX("BOX"),
        @SerializedName("MMA")
        MMA("MMA"),
        @SerializedName("ATHLETICS")
        ATHLETICS("ATHLETICS"),
        @SerializedName("FORMULA_1")
        FORMULA_1("FORMULA_1"),
        @SerializedName("MOTO_GP")
        MOTO_GP("MOTO_GP"),
        @SerializedName("GOLF")
        GOLF("GOLF"),
        @SerializedName("FLOORBALL")
        FLOORBALL("FLOORBALL"),
        @SerializedName("SPEEDWAY")
        SPEEDWAY("SPEEDWAY"),
        @SerializedName("SKI_JUMPING")
        SKI_JUMPING("SKI_JUMPING"),
        @SerializedName("SNOWBOARDING")
        SNOWBOARDING("SNOWBOARDING"),
        @SerializedName("SPEED_SKATING")
        SPEED_SKATING("SPEED_SKATING"),
        @SerializedName("ALPINE_SKIING")
        ALPINE_SKIING("ALPINE_SKIING"),
        @SerializedName("NORDIC_COMBINATION")
        NORDIC_COMBINATION("NORDIC_COMBINATION"),
        @SerializedName("CROSS_COUNTRY")
        CROSS_COUNTRY("CROSS_COUNTRY"),
        @SerializedName("CURLING")
        CURLING("CURLING"),
        @SerializedName("INLINE_HOCKEY")
        INLINE_HOCKEY("INLINE_HOCKEY"),
        @SerializedName("TENNIS")
        TENNIS("TENNIS"),
        @SerializedName("FOOTBALL")
        FOOTBALL("FOOTBALL"),
        @SerializedName("HOCKEY")
        HOCKEY("HOCKEY"),
        @SerializedName("BASKETBALL")
        BASKETBALL("BASKETBALL"),
        @SerializedName("BASKETBALL_3_X_3")
        BASKETBALL_3_X_3("BASKETBALL_3_X_3"),
        @SerializedName("PROGAMING")
        PROGAMING("PROGAMING"),
        @SerializedName("TABLE_TENNIS")
        TABLE_TENNIS("TABLE_TENNIS"),
        @SerializedName("BADMINTON")
        BADMINTON("BADMINTON"),
        @SerializedName("VOLLEYBALL")
        VOLLEYBALL("VOLLEYBALL"),
        @SerializedName("BEACH_VOLLEYBALL")
        BEACH_VOLLEYBALL("BEACH_VOLLEYBALL"),
        @SerializedName("HANDBALL")
        HANDBALL("HANDBALL"),
        @SerializedName("FUTSAL")
        FUTSAL("FUTSAL"),
        @SerializedName("SNOOKER")
        SNOOKER("SNOOKER"),
        @SerializedName("DARTS")
        DARTS("DARTS"),
        @SerializedName("BASEBALL")
        BASEBALL("BASEBALL"),
        @SerializedName("AMERICAN_FOOTBALL")
        AMERICAN_FOOTBALL("AMERICAN_FOOTBALL"),
        @SerializedName("BEACH_FOOTBALL")
        BEACH_FOOTBALL("BEACH_FOOTBALL"),
        @SerializedName("RUGBY_LEAGUE")
        RUGBY_LEAGUE("RUGBY_LEAGUE"),
        @SerializedName("RUGBY_UNION")
        RUGBY_UNION("RUGBY_UNION"),
        @SerializedName("WATER_POLO")
        WATER_POLO("WATER_POLO"),
        @SerializedName("ESPORT")
        ESPORT("ESPORT"),
        @SerializedName("ESPORT_CSGO")
        ESPORT_CSGO("ESPORT_CSGO"),
        @SerializedName("ESPORT_RAINBOW_6")
        ESPORT_RAINBOW_6("ESPORT_RAINBOW_6"),
        @SerializedName("ESPORT_DOTA")
        ESPORT_DOTA("ESPORT_DOTA"),
        @SerializedName("ESPORT_LOL")
        ESPORT_LOL("ESPORT_LOL"),
        @SerializedName("OLYMPIC_GAMES")
        OLYMPIC_GAMES("OLYMPIC_GAMES")
    }

    // status is parsed independently of start, so a RUNNING match may still carry a null or future
    // start time. Nothing in this class ties the two together.
    enum class Status (val value: String) {
        @SerializedName("PENDING")
        PENDING("PENDING"),
        @SerializedName("RUNNING")
        RUNNING("RUNNING"),
        @SerializedName("CLOSED")
        CLOSED("CLOSED"),
        @SerializedName("ARCHIVED")
        ARCHIVED("ARCHIVED")
    }

    // streamMediaType sits alongside the stream flag and provider, but the class does not check
    // that they agree. A payload with stream false and a provider set is accepted as is.
    enum class StreamMediaType (val value: String) {
        @SerializedName("AUDIO")
        AUDIO("AUDIO"),
        @SerializedName("VIDEO")
        VIDEO("VIDEO")
    }

    // Some constant names here also appear in MatchTrackerType, yet the two are distinct enums. A
    // MatchTrackerType value never equals a StreamProvider value, even when both wire strings
    // match.
    enum class StreamProvider (val value: String) {
        @SerializedName("PERFORM")
        PERFORM("PERFORM"),
        @SerializedName("FORTUNA")
        FORTUNA("FORTUNA"),
        @SerializedName("SPORTSMAN")
        SPORTSMAN("SPORTSMAN"),
        @SerializedName("IMG")
        IMG("IMG"),
        @SerializedName("IMG_WIDGET")
        IMG_WIDGET("IMG_WIDGET"),
        @SerializedName("BETRADAR")
        BETRADAR("BETRADAR"),
        @SerializedName("BETRADAR_AV")
        BETRADAR_AV("BETRADAR_AV"),
        @SerializedName("LIVEBOX")
        LIVEBOX("LIVEBOX"),
        @SerializedName("TWITCH")
        TWITCH("TWITCH"),
        @SerializedName("YOUTUBE")
        YOUTUBE("YOUTUBE"),
        @SerializedName("MIXER")
        MIXER("MIXER"),
        @SerializedName("BETBAZAR")
        BETBAZAR("BETBAZAR"),
        @SerializedName("CT_SPORT")
        CT_SPORT("CT_SPORT"),
        @SerializedName("BETGENIUS")
        BETGENIUS("BETGENIUS"),
        @SerializedName("SPORT_RADIO")
        SPORT_RADIO("SPORT_RADIO")
    }
}
