/*
 * Holds one client account record as Gson reads it from JSON, with each Kotlin property bound to
 * the JSON key named in its SerializedName annotation. Every property is nullable and defaults to
 * null, so a key absent from the payload leaves that property null rather than failing. The three
 * nested enums fix the accepted string values for currency, status and consent, and each constant
 * keeps the same string in its value property for use outside Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson can use so that omitted keys keep their null defaults.
 */
data class ClientInfoRestDtoV3x11x0 (

    @SerializedName("clientID")
    val clientID: Int? = null,

    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("clientNumber")
    val clientNumber: String? = null,
    @SerializedName("expirationDateZonedTime")
    val expirationDateZonedTime: DateTime? = null,
    @SerializedName("status")
    val status: ClientInfoRestDtoV3x11x0.Status? = null,
    @SerializedName("stateID")
    val stateID: Int? = null,
    @SerializedName("firstname")
    val firstname: String? = null,
    @SerializedName("lastname")
    val lastname: String? = null,
    @SerializedName("bankAccount")
    val bankAccount: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("agreementNumber")
    val agreementNumber: String? = null,
    @SerializedName("currency")
    val currency: ClientInfoRestDtoV3x11x0.Currency? = null,
    @SerializedName("balance")
    val balance: Double? = null,
    @SerializedName("bonus")
    val bonus: Double? = null,
    @SerializedName("points")
    val points: Double? = null,
    @SerializedName("button1")
    val button1: Double? = null,
    @SerializedName("button2")
    val button2: Double? = null,
    @SerializedName("button3")
    val button3: Double? = null,
    @SerializedName("consentStatus")
    val consentStatus: ClientInfoRestDtoV3x11x0.ConsentStatus? = null,
    @SerializedName("communityTerms")
    val communityTerms: Boolean? = null,
    @SerializedName("accountBusinessPhase")
    val accountBusinessPhase: String? = null,
    @SerializedName("ageVerificationProcess")
    val ageVerificationProcess: String? = null,
    @SerializedName("userId")
    val userId: String? = null
) {
    // Gson matches the JSON string against the SerializedName of each constant, so a currency code
    // not listed here, such as "SEK", is read as null instead of raising an error.
    enum class Currency(val value: String) {
        @SerializedName("CZK") CZK("CZK"),
        @SerializedName("USD") USD("USD"),
        @SerializedName("PLN") PLN("PLN"),
        @SerializedName("EUR") EUR("EUR"),
        @SerializedName("HRK") HRK("HRK"),
        @SerializedName("HUF") HUF("HUF"),
        @SerializedName("GBP") GBP("GBP"),
        @SerializedName("CHF") CHF("CHF"),
        @SerializedName("VND") VND("VND"),
        @SerializedName("RON") RON("RON"),
    }

    // Comparisons should use the constants themselves, since the enum order says nothing about how
    // the status values rank.
    enum class Status(val value: String) {
        @SerializedName("RESERVED") RESERVED("RESERVED"),
        @SerializedName("REGISTERED") REGISTERED("REGISTERED"),
        @SerializedName("CONFIRMED") CONFIRMED("CONFIRMED"),
        @SerializedName("VERIFIED") VERIFIED("VERIFIED"),
        @SerializedName("ACTIVATED") ACTIVATED("ACTIVATED"),
        @SerializedName("RESTRICTED") RESTRICTED("RESTRICTED"),
        @SerializedName("BLOCKED") BLOCKED("BLOCKED"),
        @SerializedName("LIMITED") LIMITED("LIMITED"),
    }

    // Reading "AGREED" yields AGREED, whose value property returns "AGREED" again, so the string
    // survives a full round trip unchanged.
    enum class ConsentStatus(val value: String) {
        @SerializedName("AGREED") AGREED("AGREED"),
        @SerializedName("PENDING") PENDING("PENDING"),
        @SerializedName("IGNORED") IGNORED("IGNORED"),
    }

}
