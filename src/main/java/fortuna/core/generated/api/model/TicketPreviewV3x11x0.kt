/*
 * Describes one ticket preview as read from or written to JSON with Gson, with four nested enums
 * for status, kind, mode and currency. Each property is bound to its JSON key by @SerializedName,
 * and each enum constant is bound to its wire string the same way. Gson fills the data class when
 * parsing and reads it back when writing, and the class has no behaviour of its own.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null. Gson has no built-in Joda DateTime support, so dateTimeZonedTime only parses when a
 * DateTime adapter is registered on the Gson instance. Being a data class, it compares by value
 * and has copy() for building changed previews.
 */
data class TicketPreviewV3x11x0 (

    @SerializedName("dateTimeZonedTime") val dateTimeZonedTime: DateTime? = null,
    @SerializedName("totalPrice") val totalPrice: Double? = null,
    @SerializedName("totalPrize") val totalPrize: Double? = null,
    @SerializedName("shortcode") val shortcode: String? = null,
    @SerializedName("ticketID") val ticketID: String? = null,
    @SerializedName("status") val status: Status? = null,
    @SerializedName("kind") val kind: Kind? = null,
    @SerializedName("mode") val mode: Mode? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("currency") val currency: Currency? = null

) {

    enum class Currency(val value: String) {
        @SerializedName("CZK")
        CZK("CZK"),
        @SerializedName("USD")
        USD("USD"),
        @SerializedName("PLN")
        PLN("PLN"),
        @SerializedName("EUR")
        EUR("EUR"),
        @SerializedName("HRK")
        HRK("HRK"),
        @SerializedName("HUF")
        HUF("HUF"),
        @SerializedName("GBP")
        GBP("GBP"),
        @SerializedName("CHF")
        CHF("CHF"),
        @SerializedName("VND")
        VND("VND"),
        @SerializedName("RON")
        RON("RON");
    }

    /**
     * The value field repeats the wire string for code that needs the text without going through
     * Gson. An unknown kind string parses to null.
     */
    enum class Kind(val value: String) {
        @SerializedName("MAIN")
        MAIN("MAIN"),
        @SerializedName("LIVE")
        LIVE("LIVE"),
        @SerializedName("EGAMES")
        EGAMES("EGAMES"),
        @SerializedName("LOTO")
        LOTO("LOTO");
    }

    enum class Mode(val value: String) {
        @SerializedName("NONE")
        NONE("NONE"),
        @SerializedName("SOLO")
        SOLO("SOLO"),
        @SerializedName("AKO")
        AKO("AKO"),
        @SerializedName("COMBI")
        COMBI("COMBI"),
        @SerializedName("FALC")
        FALC("FALC"),
        @SerializedName("BACK_PASSING")
        BACK_PASSING("BACK_PASSING"),
        @SerializedName("EXPERT")
        EXPERT("EXPERT"),
        @SerializedName("PROFI")
        PROFI("PROFI"),
        @SerializedName("MELON")
        MELON("MELON"),
        @SerializedName("TRIPLE")
        TRIPLE("TRIPLE"),
        @SerializedName("SIX")
        SIX("SIX"),
        @SerializedName("SYSTEM")
        SYSTEM("SYSTEM");
    }

    enum class Status(val value: String) {
        @SerializedName("OPENED")
        OPENED("OPENED"),
        @SerializedName("LOCKED")
        LOCKED("LOCKED"),
        @SerializedName("ACCEPTED")
        ACCEPTED("ACCEPTED"),
        @SerializedName("REVERSIBLE")
        REVERSIBLE("REVERSIBLE"),
        @SerializedName("CANCELED")
        CANCELED("CANCELED"),
        @SerializedName("WINNING")
        WINNING("WINNING"),
        @SerializedName("EARLY_WINNING")
        EARLY_WINNING("EARLY_WINNING"),
        @SerializedName("NON_WINNING")
        NON_WINNING("NON_WINNING"),
        @SerializedName("CASHED")
        CASHED("CASHED"),
        @SerializedName("EARLY_CASHED")
        EARLY_CASHED("EARLY_CASHED"),
        @SerializedName("INTERRUPTED")
        INTERRUPTED("INTERRUPTED"),
        @SerializedName("SAVED")
        SAVED("SAVED"),
        @SerializedName("REMOVED")
        REMOVED("REMOVED"),
        @SerializedName("UNRESOLVED")
        UNRESOLVED("UNRESOLVED"),
        @SerializedName("REJECTED")
        REJECTED("REJECTED"),
        @SerializedName("PERMITTED")
        PERMITTED("PERMITTED"),
        @SerializedName("RESTRICTED")
        RESTRICTED("RESTRICTED"),
        @SerializedName("TIMED_OUT")
        TIMED_OUT("TIMED_OUT"),
        @SerializedName("EXPIRED")
        EXPIRED("EXPIRED"),
        @SerializedName("REFUSED")
        REFUSED("REFUSED"),
        @SerializedName("WASTED")
        WASTED("WASTED"),
        @SerializedName("MISSED")
        MISSED("MISSED"),
        @SerializedName("MISSPENT")
        MISSPENT("MISSPENT"),
        @SerializedName("CLOSED")
        CLOSED("CLOSED"),
        @SerializedName("FINALIZED")
        FINALIZED("FINALIZED"),
        @SerializedName("CASHOUT")
        CASHOUT("CASHOUT"),
        @SerializedName("EARLY_CASHOUT")
        EARLY_CASHOUT("EARLY_CASHOUT"),
        @SerializedName("NON_CASHED")
        NON_CASHED("NON_CASHED"),
        @SerializedName("GAINED")
        GAINED("GAINED"),
        @SerializedName("CHARGED")
        CHARGED("CHARGED"),
        @SerializedName("RESOLVED")
        RESOLVED("RESOLVED"),
        @SerializedName("AUTHORIZED")
        AUTHORIZED("AUTHORIZED"),
        @SerializedName("STOPPED")
        STOPPED("STOPPED"),
        @SerializedName("PREPARED")
        PREPARED("PREPARED"),
        @SerializedName("DUMPED")
        DUMPED("DUMPED"),
        @SerializedName("FINISHED")
        FINISHED("FINISHED"),
        @SerializedName("POSSIBLE_WINNING")
        POSSIBLE_WINNING("POSSIBLE_WINNING"),
        @SerializedName("POSSIBLE_NON_WINNING")
        POSSIBLE_NON_WINNING("POSSIBLE_NON_WINNING");
    }
}
