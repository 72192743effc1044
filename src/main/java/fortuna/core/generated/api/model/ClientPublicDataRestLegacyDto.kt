/*
 * Holds one client record as Gson reads it from or writes it to JSON, with each property bound to
 * its key by @SerializedName. Every property is nullable and defaults to null, so a key missing
 * from the JSON leaves its property null and callers must check before use. Only lastLoginDate
 * becomes a Joda DateTime, which Gson does not handle by itself, so the Gson instance in use needs
 * a DateTime adapter registered. The other dates stay raw strings. Pairs such as country and
 * countryID are separate properties, and nothing here checks that they agree.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Public data of a client.
 */

data class ClientPublicDataRestLegacyDto (

    @SerializedName("clientID")
    val clientID: Int? = null,

    @SerializedName("playerFtnIdent")
    val playerFtnIdent: String? = null,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("country")
    val country: Country? = null,

    @SerializedName("countryID")
    val countryID: Int? = null,

    @SerializedName("currency")
    val currency: Currency? = null,

    @SerializedName("currencyID")
    val currencyID: Int? = null,

    @SerializedName("language")
    val language: Language? = null,

    @SerializedName("languageID")
    val languageID: Int? = null,

    @SerializedName("clientNumber")
    val clientNumber: String? = null,

    @SerializedName("patron")
    val patron: String? = null,

    @SerializedName("teamID")
    val teamID: Int? = null,

    @SerializedName("lastLoginDate")
    val lastLoginDate: DateTime? = null,

    @SerializedName("createDate")
    val createDate: String? = null,

    @SerializedName("expirationDate")
    val expirationDate: String? = null,

    @SerializedName("signupDate")
    val signupDate: String? = null,

    @SerializedName("ageVerificationDate")
    val ageVerificationDate: String? = null,

    @SerializedName("ageVerificationStatus")
    val ageVerificationStatus: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("casinoName")
    val casinoName: String? = null,

    @SerializedName("casinoNickname")
    val casinoNickname: String? = null,

    @SerializedName("playerID")
    val playerID: String? = null,

    @SerializedName("createIp")
    val createIp: String? = null,

    @SerializedName("createLink")
    val createLink: String? = null,

    @SerializedName("verificationDate")
    val verificationDate: String? = null,

    @SerializedName("verified")
    val verified: Boolean? = null,

    @SerializedName("phone")
    val phone: PhoneRestLegacyDto? = null,

    @SerializedName("status")
    val status: Status? = null,

    @SerializedName("level")
    val level: Level? = null,

    @SerializedName("stateID")
    val stateID: Int? = null,

    @SerializedName("stateName")
    val stateName: String? = null,

    @SerializedName("condition")
    val condition: List<ClientConditionRestLegacyDto>? = null,

    @SerializedName("activity")
    val activity: List<ClientActivityRestLegacyDto>? = null,

    @SerializedName("state")
    val state: List<ClientStateRestLegacyDto>? = null,

    @SerializedName("incompleteRegistration")
    val incompleteRegistration: Boolean? = null,

    @SerializedName("nicknameStatus")
    val nicknameStatus: Int? = null,

    @SerializedName("noPassword")
    val noPassword: Boolean? = null,

    @SerializedName("noPasscode")
    val noPasscode: Boolean? = null,

    @SerializedName("tempPasscode")
    val tempPasscode: Boolean? = null,

    @SerializedName("wrongPasscodeCount")
    val wrongPasscodeCount: Int? = null,

    @SerializedName("wrongPasscodeLimit")
    val wrongPasscodeLimit: Int? = null,

    @SerializedName("passwordLength")
    val passwordLength: Int? = null,

    @SerializedName("blacklist")
    val blacklist: Boolean? = null,

    @SerializedName("blacklistLive")
    val blacklistLive: Boolean? = null,

    @SerializedName("benefitsCount")
    val benefitsCount: Int? = null,

    @SerializedName("blockedWithdrawing")
    val blockedWithdrawing: Boolean? = null,

    @SerializedName("streamEnabled")
    val streamEnabled: Boolean? = null,

    @SerializedName("streamLevel")
    val streamLevel: StreamLevel? = null,

    @SerializedName("testing")
    val testing: Boolean? = null
) {

    /**
     * possible values of country
     */
    enum class Country(val value: kotlin.String) {

        /**
         * Gson matches JSON text against this annotation, not the constant name, so the
         * annotation, the constant name and value must be kept equal by hand; for example, JSON
         * "CZ" becomes Country.CZ, whose value is "CZ".
         */
        @SerializedName(value = "CZ")
        CZ("CZ"),

        @SerializedName(value = "SK")
        SK("SK"),

        @SerializedName(value = "PL")
        PL("PL"),

        @SerializedName(value = "HR")
        HR("HR"),

        @SerializedName(value = "HU")
        HU("HU"),

        @SerializedName(value = "RO")
        RO("RO"),

        @SerializedName(value = "CP")
        CP("CP"),

        /**
         * Not every code is two letters: "WIN" and "TV" sit beside the two-letter ones, so code
         * that assumes a length of two would mishandle them.
         */
        @SerializedName(value = "WIN")
        WIN("WIN"),

        @SerializedName(value = "TV")
        TV("TV");

    }

    /**
     * possible values of currency
     */
    enum class Currency(val value: kotlin.String) {

        /**
         * Serialising Currency.EUR writes the annotated "EUR", and its value property returns the
         * same text for code that needs the plain string.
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

        /**
         * A currency string outside these ten, such as "SEK", becomes a null currency under Gson's
         * enum handling, the same result as an absent key.
         */
        @SerializedName(value = "RON")
        RON("RON");

    }

    /**
     * possible values of language
     */
    enum class Language(val value: kotlin.String) {

        /**
         * Language shares codes such as "CZ" and "RO" with Country, but the two are distinct
         * types, so Language.CZ never equals Country.CZ.
         */
        @SerializedName(value = "CZ")
        CZ("CZ"),

        @SerializedName(value = "SK")
        SK("SK"),

        @SerializedName(value = "PL")
        PL("PL"),

        @SerializedName(value = "HR")
        HR("HR"),

        @SerializedName(value = "HU")
        HU("HU"),

        @SerializedName(value = "EN")
        EN("EN"),

        @SerializedName(value = "ES")
        ES("ES"),

        @SerializedName(value = "DE")
        DE("DE"),

        /**
         * "SR" and "SRB" are separate constants, so a check for one does not match the other; the
         * same holds for "BA" and "BIH" below.
         */
        @SerializedName(value = "SR")
        SR("SR"),

        @SerializedName(value = "SRB")
        SRB("SRB"),

        @SerializedName(value = "BA")
        BA("BA"),

        @SerializedName(value = "BIH")
        BIH("BIH"),

        @SerializedName(value = "RO")
        RO("RO"),

        @SerializedName(value = "CP")
        CP("CP");

    }

    /**
     * possible values of status.
     */
    enum class Status(val value: kotlin.String) {

        /**
         * Declaration order gives RESERVED ordinal 0 and LIMITED ordinal 7; Gson writes the
         * annotated string rather than the ordinal, so reordering affects only code that uses
         * ordinal or compareTo.
         */
        @SerializedName(value = "RESERVED")
        RESERVED("RESERVED"),

        @SerializedName(value = "REGISTERED")
        REGISTERED("REGISTERED"),

        @SerializedName(value = "CONFIRMED")
        CONFIRMED("CONFIRMED"),

        @SerializedName(value = "VERIFIED")
        VERIFIED("VERIFIED"),

        @SerializedName(value = "ACTIVATED")
        ACTIVATED("ACTIVATED"),

        @SerializedName(value = "RESTRICTED")
        RESTRICTED("RESTRICTED"),

        @SerializedName(value = "BLOCKED")
        BLOCKED("BLOCKED"),

        /**
         * A status string not listed here deserialises to null, so a null status can mean either
         * an unknown value or a missing key.
         */
        @SerializedName(value = "LIMITED")
        LIMITED("LIMITED");

    }

    /**
     * possible values of level
     */
    enum class Level(val value: kotlin.String) {

        /**
         * Level and StreamLevel below both have BASIC, yet they are distinct types read from
         * different keys, "level" and "streamLevel".
         */
        @SerializedName(value = "BASIC")
        BASIC("BASIC"),

        @SerializedName(value = "MOBILE")
        MOBILE("MOBILE"),

        @SerializedName(value = "INTERNET")
        INTERNET("INTERNET"),

        @SerializedName(value = "UNLIMITED")
        UNLIMITED("UNLIMITED");

    }

    /**
     * possible values of stream level
     */
    enum class StreamLevel(val value: kotlin.String) {

        /**
         * StreamLevel is read only from "streamLevel" and nothing in this class ties it to the
         * streamEnabled flag, so the two can disagree.
         */
        @SerializedName(value = "BASIC")
        BASIC("BASIC"),

        @SerializedName(value = "SILVER")
        SILVER("SILVER"),

        @SerializedName(value = "GOLD")
        GOLD("GOLD");

    }
}
