/*
 * Holds one ticket record from the JSON API as an immutable Gson-mapped data class, with nested
 * enums for the fields whose wire values come from a fixed set of strings. Gson reads each JSON
 * key into the property named in its @SerializedName annotation. Enum-typed fields are filled by
 * matching the JSON string against the annotation on each constant. Nothing here computes or
 * checks values: totals, ratios and flags are carried exactly as received, so any rule linking
 * them lives in the code that reads this object.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every property is nullable and defaults to null, so a key that is absent from the JSON leaves
 * its property null, and so does an explicit JSON null; callers must handle null for each field
 * rather than rely on a default of zero, false or an empty list. Because each property has a
 * default, Kotlin also generates a no-argument constructor, and Gson can create the object through
 * it before setting fields. The annotations fix the JSON key, so a Kotlin property can be renamed
 * without changing the wire format. Numbers that arrive with a fraction, such as 12.5, are only
 * accepted by the Double properties; a fractional value in an Int property such as clientID or
 * bonusPercentage makes Gson throw instead of rounding. As a data class, equality, hashCode, copy
 * and toString cover every constructor property, including the nested lists.
 */
data class TicketInfoV3x11x0 (

    @SerializedName("group")
    val group: List<GroupV3x11x0>? = null,

    @SerializedName("totalPrice")
    val totalPrice: Double? = null,

    @SerializedName("totalTaking")
    val totalTaking: Double? = null,

    @SerializedName("eventualPrize")
    val eventualPrize: List<EventualPrizeV3x11x0>? = null,

    @SerializedName("acceptedKind")
    val acceptedKind: TicketInfoV3x11x0.AcceptedKind? = null,

    @SerializedName("cashedTime")
    val cashedTime: String? = null,

    @SerializedName("cashedTimeZonedTime")
    val cashedTimeZonedTime: DateTime? = null,

    @SerializedName("resultedTimeZonedTime")
    val resultedTimeZonedTime: DateTime? = null,

    @SerializedName("extraChargeRatio")
    val extraChargeRatio: Double? = null,

    @SerializedName("sellingPrice")
    val sellingPrice: Double? = null,

    @SerializedName("sellingStatus")
    val sellingStatus: Int? = null,

    @SerializedName("cancelAllowed")
    val cancelAllowed: Boolean? = null,

    @SerializedName("ticketID")
    val ticketID: String? = null,

    @SerializedName("shortCode")
    val shortCode: String? = null,

    @SerializedName("status")
    val status: TicketInfoV3x11x0.Status? = null,

    @SerializedName("clientID")
    val clientID: Int? = null,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("protectionCode")
    val protectionCode: Int? = null,

    @SerializedName("dateTimeZoned")
    val dateTimeZoned: DateTime? = null,

    @SerializedName("currency")
    val currency: TicketInfoV3x11x0.Currency? = null,

    @SerializedName("kind")
    val kind: TicketInfoV3x11x0.Kind? = null,

    @SerializedName("mode")
    val mode: TicketInfoV3x11x0.Mode? = null,

    @SerializedName("items")
    val items: List<TicketItemRestDtoV3x11x0>? = null,

    @SerializedName("totalOddsValue")
    val totalOddsValue: Double? = null,

    @SerializedName("totalBetValue")
    val totalBetValue: Double? = null,

    @SerializedName("totalPayValue")
    val totalPayValue: Double? = null,

    @SerializedName("extraChargeValue")
    val extraChargeValue: Double? = null,

    @SerializedName("handlingChargeValue")
    val handlingChargeValue: Double? = null,

    @SerializedName("handlingChargeRatio")
    val handlingChargeRatio: Double? = null,

    @SerializedName("totalWin")
    val totalWin: Double? = null,

    @SerializedName("combinations")
    val combinations: List<CombinationRestDtoV3x11x0>? = null,

    @SerializedName("paymentKind")
    val paymentKind: TicketInfoV3x11x0.PaymentKind? = null,

    @SerializedName("totalPointsPayValue")
    val totalPointsPayValue: Int? = null,

    @SerializedName("betInfos")
    val betInfos: List<BetInfoRestDtoV3x11x0>? = null,

    @SerializedName("bonusOddsValue")
    val bonusOddsValue: Double? = null,

    @SerializedName("bonusAmount")
    val bonusAmount: Double? = null,

    @SerializedName("bonusPercentage")
    val bonusPercentage: Int? = null

) {

    /**
    * Values: UNKNOWN,BRANCH,INET,MOBILE,TOUCH,SMS,TELE,TV,ATM,TEST,MAXI,MX_BRANCH,MX_ATM,SSBT,SLOT
    */
    @Suppress("unused")
    enum class AcceptedKind(val value: String){

        /**
         * Gson maps the JSON string to a constant through this annotation, not through the Kotlin
         * name or ordinal, so constants can be reordered freely. A JSON string that matches none
         * of the annotations becomes null in acceptedKind instead of raising an error. The value
         * property repeats the same string for code that needs the raw text outside Gson.
         */
        @SerializedName(value = "UNKNOWN")
        UNKNOWN("UNKNOWN"),

        @SerializedName(value = "BRANCH")
        BRANCH("BRANCH"),

        @SerializedName(value = "INET")
        INET("INET"),

        @SerializedName(value = "MOBILE")
        MOBILE("MOBILE"),

        @SerializedName(value = "TOUCH")
        TOUCH("TOUCH"),

        @SerializedName(value = "SMS")
        SMS("SMS"),

        @SerializedName(value = "TELE")
        TELE("TELE"),

        @SerializedName(value = "TV")
        TV("TV"),

        @SerializedName(value = "ATM")
        ATM("ATM"),

        @SerializedName(value = "TEST")
        TEST("TEST"),

        @SerializedName(value = "MAXI")
        MAXI("MAXI"),

        @SerializedName(value = "MX_BRANCH")
        MX_BRANCH("MX_BRANCH"),

        @SerializedName(value = "MX_ATM")
        MX_ATM("MX_ATM"),

        @SerializedName(value = "SSBT")
        SSBT("SSBT"),

        /**
         * The semicolon ends the constant list; it is required only if members are later added
         * after the constants.
         */
        @SerializedName(value = "SLOT")
        SLOT("SLOT");
    }

    /**
    * Values: OPENED,LOCKED,ACCEPTED,REVERSIBLE,CANCELED,WINNING,EARLY_WINNING,NON_WINNING,CASHED,EARLY_CASHED,INTERRUPTED,SAVED,REMOVED,UNRESOLVED,REJECTED,PERMITTED,RESTRICTED,TIMED_OUT,EXPIRED,REFUSED,WASTED,MISSED,MISSPENT,CLOSED,FINALIZED,CASHOUT,EARLY_CASHOUT,NON_CASHED,GAINED,CHARGED,RESOLVED,AUTHORIZED,STOPPED,PREPARED,DUMPED,FINISHED,POSSIBLE_WINNING,POSSIBLE_NON_WINNING
    */
    @Suppress("unused")
    enum class Status(val value: String){

        /**
         * Deserialization works as in AcceptedKind: each annotation string is the exact,
         * case-sensitive JSON text. For example, "CASHED" maps to CASHED, while "cashed" or an
         * unknown state such as "PENDING" yields a null status. Keep each annotation, and the
         * value passed to each constant, identical when adding or renaming entries.
         */
        @SerializedName(value = "OPENED")
        OPENED("OPENED"),

        @SerializedName(value = "LOCKED")
        LOCKED("LOCKED"),

        @SerializedName(value = "ACCEPTED")
        ACCEPTED("ACCEPTED"),

        @SerializedName(value = "REVERSIBLE")
        REVERSIBLE("REVERSIBLE"),

        @SerializedName(value = "CANCELED")
        CANCELED("CANCELED"),

        @SerializedName(value = "WINNING")
        WINNING("WINNING"),

        @SerializedName(value = "EARLY_WINNING")
        EARLY_WINNING("EARLY_WINNING"),

        @SerializedName(value = "NON_WINNING")
        NON_WINNING("NON_WINNING"),

        @SerializedName(value = "CASHED")
        CASHED("CASHED"),

        @SerializedName(value = "EARLY_CASHED")
        EARLY_CASHED("EARLY_CASHED"),

        @SerializedName(value = "INTERRUPTED")
        INTERRUPTED("INTERRUPTED"),

        @SerializedName(value = "SAVED")
        SAVED("SAVED"),

        @SerializedName(value = "REMOVED")
        REMOVED("REMOVED"),

        @SerializedName(value = "UNRESOLVED")
        UNRESOLVED("UNRESOLVED"),

        @SerializedName(value = "REJECTED")
        REJECTED("REJECTED"),

        @SerializedName(value = "PERMITTED")
        PERMITTED("PERMITTED"),

        @SerializedName(value = "RESTRICTED")
        RESTRICTED("RESTRICTED"),

        @SerializedName(value = "TIMED_OUT")
        TIMED_OUT("TIMED_OUT"),

        @SerializedName(value = "EXPIRED")
        EXPIRED("EXPIRED"),

        @SerializedName(value = "REFUSED")
        REFUSED("REFUSED"),

        @SerializedName(value = "WASTED")
        WASTED("WASTED"),

        @SerializedName(value = "MISSED")
        MISSED("MISSED"),

        @SerializedName(value = "MISSPENT")
        MISSPENT("MISSPENT"),

        @SerializedName(value = "CLOSED")
        CLOSED("CLOSED"),

        @SerializedName(value = "FINALIZED")
        FINALIZED("FINALIZED"),

        @SerializedName(value = "CASHOUT")
        CASHOUT("CASHOUT"),

        @SerializedName(value = "EARLY_CASHOUT")
        EARLY_CASHOUT("EARLY_CASHOUT"),

        @SerializedName(value = "NON_CASHED")
        NON_CASHED("NON_CASHED"),

        @SerializedName(value = "GAINED")
        GAINED("GAINED"),

        @SerializedName(value = "CHARGED")
        CHARGED("CHARGED"),

        @SerializedName(value = "RESOLVED")
        RESOLVED("RESOLVED"),

        @SerializedName(value = "AUTHORIZED")
        AUTHORIZED("AUTHORIZED"),

        @SerializedName(value = "STOPPED")
        STOPPED("STOPPED"),

        @SerializedName(value = "PREPARED")
        PREPARED("PREPARED"),

        @SerializedName(value = "DUMPED")
        DUMPED("DUMPED"),

        @SerializedName(value = "FINISHED")
        FINISHED("FINISHED"),

        @SerializedName(value = "POSSIBLE_WINNING")
        POSSIBLE_WINNING("POSSIBLE_WINNING"),

        /**
         * The final entry ends with a semicolon; a new status must be added before it or moved in
         * front of the semicolon, with its own matching annotation.
         */
        @SerializedName(value = "POSSIBLE_NON_WINNING")
        POSSIBLE_NON_WINNING("POSSIBLE_NON_WINNING");
    }

    /**
    * Values: CZK,USD,PLN,EUR,HRK,HUF,GBP,CHF,VND,RON
    */
    @Suppress("unused")
    enum class Currency(val value: String){

        /**
         * Currency codes are matched as plain strings and carry no formatting or decimal rules;
         * amounts such as totalPrice stay Doubles with no link to this enum beyond sitting in the
         * same ticket.
         */
        @SerializedName(value = "CZK")
        CZK("CZK"),

        @SerializedName(value = "USD")
        USD("USD"),

        @SerializedName(value = "PLN")
        PLN("PLN"),

        @SerializedName(value = "EUR")
        EUR("EUR"),

        @SerializedName(value = "HRK")
        HRK("HRK"),

        @SerializedName(value = "HUF")
        HUF("HUF"),

        @SerializedName(value = "GBP")
        GBP("GBP"),

        @SerializedName(value = "CHF")
        CHF("CHF"),

        @SerializedName(value = "VND")
        VND("VND"),

        @SerializedName(value = "RON")
        RON("RON");
    }

    /**
    * Values: MAIN,LIVE,EGAMES,LOTO
    */
    @Suppress("unused")
    enum class Kind(val value: String){

        /**
         * Same mapping as the other nested enums: an unrecognized kind string from the server
         * deserializes to a null kind, so code that branches on kind needs a path for null.
         */
        @SerializedName(value = "MAIN")
        MAIN("MAIN"),

        @SerializedName(value = "LIVE")
        LIVE("LIVE"),

        @SerializedName(value = "EGAMES")
        EGAMES("EGAMES"),

        @SerializedName(value = "LOTO")
        LOTO("LOTO");
    }

    /**
    * Values: NONE,SOLO,AKO,COMBI,FALC,BACK_PASSING,EXPERT,PROFI,MELON,TRIPLE,SIX,SYSTEM
    */
    @Suppress("unused")
    enum class Mode(val value: String){

        /**
         * Mode is matched only by its annotation strings. NONE is an ordinary constant received as
         * the text "NONE", which is different from a null mode caused by a missing key or an
         * unknown string; checks should treat the two cases separately.
         */
        @SerializedName(value = "NONE")
        NONE("NONE"),

        @SerializedName(value = "SOLO")
        SOLO("SOLO"),

        @SerializedName(value = "AKO")
        AKO("AKO"),

        @SerializedName(value = "COMBI")
        COMBI("COMBI"),

        @SerializedName(value = "FALC")
        FALC("FALC"),

        @SerializedName(value = "BACK_PASSING")
        BACK_PASSING("BACK_PASSING"),

        @SerializedName(value = "EXPERT")
        EXPERT("EXPERT"),

        @SerializedName(value = "PROFI")
        PROFI("PROFI"),

        @SerializedName(value = "MELON")
        MELON("MELON"),

        @SerializedName(value = "TRIPLE")
        TRIPLE("TRIPLE"),

        @SerializedName(value = "SIX")
        SIX("SIX"),

        @SerializedName(value = "SYSTEM")
        SYSTEM("SYSTEM");
    }

    /**
    * Values: CREDIT,POINTS
    */
    @Suppress("unused")
    enum class PaymentKind(val value: String){

        /**
         * Only two payment kinds are recognized; any other string leaves paymentKind null.
         */
        @SerializedName(value = "CREDIT")
        CREDIT("CREDIT"),

        /**
         * Adding a constant requires both an annotation and a value with the same text, and the
         * semicolon moves to the new last entry.
         */
        @SerializedName(value = "POINTS")
        POINTS("POINTS");
    }
}
