/*
 * Maps a JSON ticket object to a Kotlin value type through Gson. Each property is bound to its
 * wire key by a field-level SerializedName annotation, so renaming a Kotlin property does not
 * change the JSON key. Every property is nullable and defaults to null, so a key absent from the
 * JSON leaves that property null rather than failing. Status, kind and currency are read into
 * nested enums whose constants carry their own SerializedName, so Gson matches the exact wire
 * string. As a data class it gets value-based equals, hashCode, copy and toString from its seven
 * properties.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName


/**
 * Positional construction and componentN destructuring follow the order of these constructor
 * parameters. The order of keys in the JSON does not matter, because Gson matches fields by key.
 */
data class ForumPostTicket (

    @field:SerializedName("ticketId")
    val ticketId: String? = null, 

    @field:SerializedName("status")
    val status: ForumPostTicket.Status? = null, 

    @field:SerializedName("kind")
    val kind: ForumPostTicket.Kind? = null, 

    @field:SerializedName("totalBetAmount")
    val totalBetAmount: Double? = null, 

    @field:SerializedName("totalPrize")
    val totalPrize: Double? = null, 

    @field:SerializedName("currency")
    val currency: ForumPostTicket.Currency? = null, 

    @field:SerializedName("ticketURL")
    val ticketURL: String? = null

) {

    /**
    * Values: CZK,USD,PLN,EUR,HRK,HUF,GBP,CHF,VND,RON
    */
    enum class Currency(val value: kotlin.String){
    
        /**
         * Gson writes and matches the string given in SerializedName, not the value property.
         * Renaming a constant therefore keeps its JSON form, while changing the annotation changes
         * what is accepted. A currency string that matches no constant deserialises to null.
         */
        @SerializedName(value = "CZK") CZK("CZK"),
    
        @SerializedName(value = "USD") USD("USD"),
    
        @SerializedName(value = "PLN") PLN("PLN"),
    
        @SerializedName(value = "EUR") EUR("EUR"),
    
        @SerializedName(value = "HRK") HRK("HRK"),
    
        @SerializedName(value = "HUF") HUF("HUF"),
    
        @SerializedName(value = "GBP") GBP("GBP"),
    
        @SerializedName(value = "CHF") CHF("CHF"),
    
        @SerializedName(value = "VND") VND("VND"),
    
        @SerializedName(value = "RON") RON("RON");
    }
    /**
    * Values: MAIN,LIVE,EGAMES,LOTO
    */
    enum class Kind(val value: kotlin.String){
    
        /**
         * Each kind constant's value mirrors its annotated name, so callers can use value and the
         * JSON string interchangeably only while both are edited together.
         */
        @SerializedName(value = "MAIN") MAIN("MAIN"),
    
        @SerializedName(value = "LIVE") LIVE("LIVE"),
    
        @SerializedName(value = "EGAMES") EGAMES("EGAMES"),
    
        @SerializedName(value = "LOTO") LOTO("LOTO");
    }
    /**
    * Values: OPENED,LOCKED,ACCEPTED,REVERSIBLE,CANCELED,WINNING,EARLY_WINNING,NON_WINNING,CASHED,EARLY_CASHED,INTERRUPTED,SAVED,REMOVED,UNRESOLVED,REJECTED,PERMITTED,RESTRICTED,TIMED_OUT,EXPIRED,REFUSED,WASTED,MISSED,MISSPENT,CLOSED,FINALIZED,CASHOUT,EARLY_CASHOUT,NON_CASHED,GAINED,CHARGED,RESOLVED,AUTHORIZED,STOPPED,PREPARED,DUMPED,FINISHED,POSSIBLE_WINNING,POSSIBLE_NON_WINNING
    */
    enum class Status(val value: kotlin.String){
    
        /**
         * Gson looks up status constants by their exact, case-sensitive annotated name, so
         * "opened" would read as null while "OPENED" maps to OPENED.
         */
        @SerializedName(value = "OPENED") OPENED("OPENED"),
    
        @SerializedName(value = "LOCKED") LOCKED("LOCKED"),
    
        @SerializedName(value = "ACCEPTED") ACCEPTED("ACCEPTED"),
    
        @SerializedName(value = "REVERSIBLE") REVERSIBLE("REVERSIBLE"),
    
        @SerializedName(value = "CANCELED") CANCELED("CANCELED"),
    
        @SerializedName(value = "WINNING") WINNING("WINNING"),
    
        @SerializedName(value = "EARLY_WINNING") EARLY_WINNING("EARLY_WINNING"),
    
        @SerializedName(value = "NON_WINNING") NON_WINNING("NON_WINNING"),
    
        @SerializedName(value = "CASHED") CASHED("CASHED"),
    
        @SerializedName(value = "EARLY_CASHED") EARLY_CASHED("EARLY_CASHED"),
    
        @SerializedName(value = "INTERRUPTED") INTERRUPTED("INTERRUPTED"),
    
        @SerializedName(value = "SAVED") SAVED("SAVED"),
    
        @SerializedName(value = "REMOVED") REMOVED("REMOVED"),
    
        @SerializedName(value = "UNRESOLVED") UNRESOLVED("UNRESOLVED"),
    
        @SerializedName(value = "REJECTED") REJECTED("REJECTED"),
    
        @SerializedName(value = "PERMITTED") PERMITTED("PERMITTED"),
    
        @SerializedName(value = "RESTRICTED") RESTRICTED("RESTRICTED"),
    
        @SerializedName(value = "TIMED_OUT") TIMED_OUT("TIMED_OUT"),
    
        @SerializedName(value = "EXPIRED") EXPIRED("EXPIRED"),
    
        @SerializedName(value = "REFUSED") REFUSED("REFUSED"),
    
        @SerializedName(value = "WASTED") WASTED("WASTED"),
    
        @SerializedName(value = "MISSED") MISSED("MISSED"),
    
        @SerializedName(value = "MISSPENT") MISSPENT("MISSPENT"),
    
        @SerializedName(value = "CLOSED") CLOSED("CLOSED"),
    
        @SerializedName(value = "FINALIZED") FINALIZED("FINALIZED"),
    
        @SerializedName(value = "CASHOUT") CASHOUT("CASHOUT"),
    
        @SerializedName(value = "EARLY_CASHOUT") EARLY_CASHOUT("EARLY_CASHOUT"),
    
        @SerializedName(value = "NON_CASHED") NON_CASHED("NON_CASHED"),
    
        @SerializedName(value = "GAINED") GAINED("GAINED"),
    
        @SerializedName(value = "CHARGED") CHARGED("CHARGED"),
    
        @SerializedName(value = "RESOLVED") RESOLVED("RESOLVED"),
    
        @SerializedName(value = "AUTHORIZED") AUTHORIZED("AUTHORIZED"),
    
        @SerializedName(value = "STOPPED") STOPPED("STOPPED"),
    
        @SerializedName(value = "PREPARED") PREPARED("PREPARED"),
    
        @SerializedName(value = "DUMPED") DUMPED("DUMPED"),
    
        @SerializedName(value = "FINISHED") FINISHED("FINISHED"),
    
        @SerializedName(value = "POSSIBLE_WINNING") POSSIBLE_WINNING("POSSIBLE_WINNING"),
    
        /**
         * Declaration order fixes ordinal and values() order, so inserting a constant mid-list
         * shifts the ordinals of later ones such as this last one. JSON mapping is unaffected
         * because it uses names.
         */
        @SerializedName(value = "POSSIBLE_NON_WINNING") POSSIBLE_NON_WINNING("POSSIBLE_NON_WINNING");
    }

}
