/*
 * Describes one payment method as exchanged in JSON through Gson: its kind, state, decision,
 * activity and expiry flags, and a list of tokens. Gson matches each property and each enum
 * constant by its @SerializedName string, so renaming a Kotlin member leaves the wire format
 * unchanged, while editing an annotation breaks it. Every property is nullable with a null
 * default, so a payload that lacks any key still maps and leaves that property null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * decisionDate and expirationDate stay raw strings, so no date format is checked here and any
 * comparison needs the caller to parse them first.
 */
data class PaymentMethod (

    @SerializedName("token")
    val token: List<Token>? = null,

    @SerializedName("paymentMethod")
    val paymentMethod: PaymentMethodType? = null,

    @SerializedName("state")
    val state: State? = null,

    @SerializedName("paymentMethodId")
    val paymentMethodId: String? = null,

    @SerializedName("paymentMethodDbId")
    val paymentMethodDbId: String? = null,

    @SerializedName("active")
    val active: Boolean? = null,

    @SerializedName("canSetActive")
    val canSetActive: Boolean? = null,

    @SerializedName("decision")
    val decision: Decision? = null,

    @SerializedName("decisionDate")
    val decisionDate: String? = null,

    @SerializedName("expired")
    val expired: Boolean? = null,

    @SerializedName("expirationDate")
    val expirationDate: String? = null,

    @SerializedName("extendValidity")
    val extendValidity: Boolean? = null

)

{
    /**
     * Values: NONE,OFFLINE,ONLINE,DOC,R_3_D,UNSUPPORTED,TIMELIMIT,NEW,VRCODE
     */
    enum class Decision(val value: kotlin.String) {

        /**
         * Under Gson's enum adapter, a JSON string matching none of these names yields null rather
         * than an error, which the nullable decision property can hold.
         */
        @SerializedName(value = "NONE") NONE("NONE"),
        @SerializedName(value = "OFFLINE") OFFLINE("OFFLINE"),
        @SerializedName(value = "ONLINE") ONLINE("ONLINE"),
        @SerializedName(value = "DOC") DOC("DOC"),
        @SerializedName(value = "R_3_D") R_3_D("R_3_D"),
        @SerializedName(value = "UNSUPPORTED") UNSUPPORTED("UNSUPPORTED"),
        @SerializedName(value = "TIMELIMIT") TIMELIMIT("TIMELIMIT"),
        @SerializedName(value = "NEW") NEW("NEW"),
        @SerializedName(value = "VRCODE") VRCODE("VRCODE");
    }

    /**
     * Values: BANK_ACCOUNT,PAYMENT_CARD,FORTUNA_CARD
     */
    enum class PaymentMethodType(val value: kotlin.String) {

        /**
         * value repeats each constant's wire name, so code can get the string without going
         * through Gson.
         */
        @SerializedName(value = "BANK_ACCOUNT") BANK_ACCOUNT("BANK_ACCOUNT"),
        @SerializedName(value = "PAYMENT_CARD") PAYMENT_CARD("PAYMENT_CARD"),
        @SerializedName(value = "FORTUNA_CARD") FORTUNA_CARD("FORTUNA_CARD");
    }

    /**
     * Values: FROZEN,REGISTERED,VERIFIED,PENDING,REJECTED
     */
    enum class State(val value: kotlin.String) {

        @SerializedName(value = "FROZEN") FROZEN("FROZEN"),
        @SerializedName(value = "REGISTERED") REGISTERED("REGISTERED"),
        @SerializedName(value = "VERIFIED") VERIFIED("VERIFIED"),
        @SerializedName(value = "PENDING") PENDING("PENDING"),
        @SerializedName(value = "REJECTED") REJECTED("REJECTED");
    }
}
